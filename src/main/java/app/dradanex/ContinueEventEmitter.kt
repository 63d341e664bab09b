/*
 * Pushes the idle violation state into the view model's events flow.
 */
package app.dradanex

internal class ContinueEventEmitter(val viewModel: DradaNexViewModel) {

    suspend operator fun invoke() {
        viewModel.events.emit(ViolationIdleState.INSTANCE)
    }
}
