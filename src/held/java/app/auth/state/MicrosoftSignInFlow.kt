/*
 * Runs one Microsoft sign-in: posts the wrapped ReadFromStoreAction, passes email, isLoaded and
 * accessToken to authenticateWithMicrosoft on the IO dispatcher, then posts the mapped result;
 * email and token may be null.
 */
package app.auth.state

import app.capture.source.CaptureSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MicrosoftSignInFlow(
    private val viewModel: AuthenticationViewModel,
    private val email: String?,
    private val isLoaded: Boolean,
    private val accessToken: String?
) {
    suspend fun run() {
        viewModel.authState.j(CaptureSource.wrapEvent(ReadFromStoreAction))
        val result = withContext(Dispatchers.IO) {
            viewModel.authInteractor.authenticateWithMicrosoft(email, isLoaded, accessToken)
        }
        viewModel.authState.j(viewModel.mapState(result))
    }
}
