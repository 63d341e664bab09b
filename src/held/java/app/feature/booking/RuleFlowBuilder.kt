package app.feature.booking

import app.feature.auth.ActiveRulesFlowMapper
import app.feature.common.SecurityFeature
import app.feature.common.VerbalCommunicationViolation
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Emits an [ActiveRulesFlowMapper] over the combined flows of the given rules.
 * Only verbal communication rules are supported; an empty rule list yields an empty list.
 */
internal fun ruleFlowBuilder(
    rules: ArrayList<SecurityFeature>,
    flowProvider: RuleFlowFactory
) = flow {
    val flows = rules.map { rule ->
        when (rule) {
            is VerbalCommunicationViolation -> {
                // The flow provider is not used here; the flow is built straight from the rule's
                // config.
                VerbalCommunicationFlow(
                config = rule.config
                )
            }
            else -> {
                // Any rule other than a verbal communication rule makes the flow fail when it is
                // collected.
                error(
                    "Rule ${RuleFlowFactory::class.simpleName} is not supported"
                )
            }
        }
    }


    // combine emits only after every source flow has emitted, and with no flows it never emits at
    // all.
    val combined = combine(flows) { it.toList() }
        .onStart {
            // This gives collectors an empty list when there are no rules, instead of a flow that
            // never emits.
            if (flows.isEmpty()) emit(emptyList())
        }

    emit(
        ActiveRulesFlowMapper(
            activeRulesFlow = combined
        )
    )
}
