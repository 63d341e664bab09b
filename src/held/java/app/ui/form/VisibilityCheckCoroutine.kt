package app.ui.form

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that moves focus to the controller's position when the field's state and
 * visibility allow it.
 */
class VisibilityCheckCoroutine(
    private val visible: S0.X_2<Boolean>,
    private val isload: i1.g,
    private val controller: Int,
    private val listeners: S0.X_2<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Moves focus only while the state is VALID and the field is visible.
        if (listeners.getValue() == AlwaysValidState.VALID && visible.getValue()) {
            (isload as i1.j).b(controller)
        }
    }
}
