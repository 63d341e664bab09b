/*
 * Emits NoneSelection on the view model's events flow.
 */
package app.connect.viewmodel

internal class EmitDismissSignalSuspendLambda(private val viewModel: ConnectViewModel) {
    suspend operator fun invoke() = viewModel.events.emit(NoneSelection.INSTANCE)

}
