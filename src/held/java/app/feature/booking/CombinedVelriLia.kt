/*
 * Builds one RuleGate and emits it once from a cold flow. Two inner combine flows each pair two
 * rule objects into a list: the pause rules come from pauseConfig and the out-of-app rules from
 * outOfAppConfig. The gate also receives the factory's current ruleState value. Nothing here runs
 * until the returned flow is collected.
 */
package app.feature.booking

import Zq.g
import app.feature.listening.LongDurationParams
import app.feature.listening.LongDurationRule
import app.feature.listening.ShortDurationParams
import app.feature.listening.ShortDurationRule
import app.feature.speaking.LongPauseParams
import app.feature.speaking.OutOfAppRuleSource
import app.feature.speaking.PauseRuleSource
import app.feature.speaking.RuleGate
import app.feature.speaking.ShortPauseParams
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.CorrectViolationPauseAbuseConfig
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.OutOfAppConfig
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import ls.b_2

/**
 * Emits a [RuleGate] built from the pause-abuse rules and the out-of-app rules.
 */
internal fun CombinedRuleFlow(
    factory: RuleFlowFactory,
    pauseConfig: CorrectViolationPauseAbuseConfig,
    outOfAppConfig: OutOfAppConfig
) = flow {

    // Each inner flow emits once, so combine emits a single list after both have emitted, with the
    // short pause source first and the long pause source second.
    val correctViolationPauseFlow =
        combine(
            flow {
                // Both pauseConfig.totalLimit and pauseConfig.limit go into the count set passed
                // to ShortPauseParams.
                val pauseCountSet = g(
                    b_2(pauseConfig.totalLimit),
                    b_2(pauseConfig.limit)
                )
                val shortPauseParameters = ShortPauseParams(
                    countsSet = pauseCountSet
                )
                val shortPauseFlow = OutOfAppRuleSource(
                    parameters = shortPauseParameters
                )
                emit(shortPauseFlow)
            },
            flow {
                val longPauseParameters = LongPauseParams(
                    limit = pauseConfig.limit
                )
                val longPauseFlow = PauseRuleSource(
                    parameters = longPauseParameters
                )
                emit(longPauseFlow)
            }
        ) { shortPause, longPause -> listOf(shortPause, longPause) }

    // flowOf takes an already built value, so both rules are constructed when the outer block
    // runs, not when outAppViolationFlow is collected.
    val outAppViolationFlow =
        combine(
            flowOf(
                LongDurationParams(
                    totalLimit = outOfAppConfig.totalLimit,
                    shortLimit = outOfAppConfig.limit
                ).let {
                    // outOfAppConfig.limit feeds shortLimit here and also
                    // ShortDurationParams.limit below.
                    LongDurationRule(
                        parameters = it,
                        logger = factory.logger,
                        outOfAppFlow = factory.ruleFactory.ruleFlow()
                    )
                }
            ),
            flowOf(
                ShortDurationParams(
                    limit = outOfAppConfig.limit
                ).let {
                    ShortDurationRule(it, factory.logger)
                }
            ),
        ) { longDuration, shortDuration -> listOf(longDuration, shortDuration) }

    // Read once per collection of the outer flow, so later changes to ruleState do not reach this
    // gate.
    val pauseWindowChecker = factory.ruleState.value

    emit(
        RuleGate(
            pauseRules = correctViolationPauseFlow,
            outOfAppRules = outAppViolationFlow,
            gateResetHook = pauseWindowChecker
        )
    )
}
