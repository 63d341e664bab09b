package app.feature.booking

import kotlinx.coroutines.flow.flow

/**
 * Emits an empty list when there are no rules, otherwise nothing.
 */
internal fun emptyCheckSignal(
    rules: ArrayList<*>
) = flow<Any> {
    // When the list has rules, this flow completes without emitting anything.
    if (rules.isEmpty()) {
        emit(emptyList<Any>())
    }
}
