/*
 * Emits DefaultSelection on the view model's events flow.
 */
package app.connect.viewmodel

internal class EmitEventSuspendLambda(private val viewModel: ConnectViewModel) {
    suspend operator fun invoke() = viewModel.events.emit(DefaultSelection.INSTANCE)

}
