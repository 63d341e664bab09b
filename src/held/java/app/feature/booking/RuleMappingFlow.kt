package app.feature.booking

import app.feature.common.SecurityFeature
import app.sytarel.violation.ActiveRulesSource
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Emits an [ActiveRulesSource] over the combined flows that [flowProvider] creates
 * for the given rules; an empty rule list yields an empty list.
 */
internal fun ruleMappingFlow(
    rules: ArrayList<SecurityFeature>,
    flowProvider: RuleFlowFactory
) = flow {
    // There is one flow per rule, in the same order as the rules.
    val flows = rules.map { rule ->
        flowProvider.createFlow(rule)
    }


    // combine waits for every created flow to emit once before it gives its first list.
    val combined = combine(flows) { it.toList() }
        .onStart {
            // Without this, an empty rule list would leave collectors waiting forever.
            if (flows.isEmpty()) emit(emptyList())
        }

    emit(
        ActiveRulesSource(
            activeRulesFlow = combined
        )
    )
}
