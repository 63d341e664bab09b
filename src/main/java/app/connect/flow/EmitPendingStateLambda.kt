package app.connect.flow

internal class EmitPendingStateLambda(private val viewModel: UserDetailsViewModel) {
    suspend operator fun invoke() {
        // A code with an identity check goes on to that check with the code; others continue to
        // permissions with their username.
        if (viewModel.isLoggedIn) {
            viewModel.events.emit(StartIxsafenVerification(viewModel.connectCode))
        } else {
            viewModel.events.emit(AdvanceToPermissions(viewModel.username, viewModel.connectCode))
        }
    }
}
