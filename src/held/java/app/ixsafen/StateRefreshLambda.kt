/*
 * On invoke, emits ContentReady when a refresh is asked for and Content is already loaded; in
 * every other case it resets the state to NoResult.
 */
package app.ixsafen

class StateRefreshLambda(
    private val refresh: Boolean,
    private val viewModel: VerifyIdentityViewModel
) {
    suspend operator fun invoke() {
        if (refresh) {
            if (viewModel.verifyState.value is Content) {
                viewModel.events.emit(IxsafenEvent.ContentReady)
            } else {
                viewModel.verifyState.emit(NoResult)
            }
        } else {
            viewModel.verifyState.emit(NoResult)
        }
    }
}
