package app.connect.flow

internal class EmitPendingStateLambda(private val viewModel: UserDetailsViewModel) {
    suspend operator fun invoke() {
        // Logged-in users return to the previous screen with the code; others continue to
        // permissions with their username.
        if (viewModel.isLoggedIn) {
            viewModel.events.emit(NavigateBackEvent(viewModel.connectCode))
        } else {
            viewModel.events.emit(AdvanceToPermissions(viewModel.username, viewModel.connectCode))
        }
    }
}
