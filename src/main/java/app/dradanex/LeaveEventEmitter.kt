/*
 * Pushes the active violation state into the view model's events flow.
 */
package app.dradanex

internal class LeaveEventEmitter(val viewModel: DradaNexViewModel) {

    suspend operator fun invoke() {
        viewModel.events.emit(ViolationActiveState.INSTANCE)
    }
}
