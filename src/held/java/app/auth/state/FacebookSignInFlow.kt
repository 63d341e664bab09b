/*
 * Runs one Facebook token sign-in: posts the wrapped ReadFromStoreAction to authState, calls
 * authenticateWithFacebook on the IO dispatcher, then posts the mapped result, always in that
 * order.
 */
package app.auth.state

import app.capture.source.CaptureSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FacebookSignInFlow(
    private val viewModel: AuthenticationViewModel,
    private val token: String
) {
    suspend fun run() {
        viewModel.authState.j(CaptureSource.wrapEvent(ReadFromStoreAction))
        val result = withContext(Dispatchers.IO) {
            viewModel.authInteractor.authenticateWithFacebook(token)
        }
        viewModel.authState.j(viewModel.mapState(result))
    }
}
