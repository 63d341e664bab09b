/*
 * Emits AllSelection on the view model's events flow.
 */
package app.connect.viewmodel

internal class EmitShowSignalSuspendLambda(private val viewModel: ConnectViewModel) {
    suspend operator fun invoke() = viewModel.events.emit(AllSelection.INSTANCE)

}
