package app.connect.flow

/** Fetches the user details through the view model. */
class LoadStateCollector(private val viewModel: UserDetailsViewModel) {
  /**
   * Each call starts a fresh fetch of the user details.
   */
  suspend operator fun invoke() {
    viewModel.fetchUserDetails()
  }
}
