package app.connect.viewmodel

class EmitDismissSignalSuspendLambda(private val viewModel: ConnectViewModel) {
    suspend operator fun invoke() = viewModel.events.emit(NoneSelection)

}
