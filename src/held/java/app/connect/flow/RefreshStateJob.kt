/*
 * Asks the view model to fetch the user details again whenever invoked.
 */
package app.connect.flow

class RefreshStateJob(private val viewModel: UserDetailsViewModel) {
  suspend operator fun invoke() {
    viewModel.fetchUserDetails()
  }
}
