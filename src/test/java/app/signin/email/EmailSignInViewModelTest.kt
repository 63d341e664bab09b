/*
 * Drives EmailSignInViewModel with a recording interactor and the real EmailValidator, setting its
 * input LiveData and reading its outputs and the SavedStateHandle it writes to. The first two
 * tests check that an invalid e-mail turns submit off and that signIn() then never reaches the
 * interactor. The third lets a sign-in fail and checks that the failure's message is kept in the
 * saved state. The main looper is idled, or polled, after each signIn() because the view model's
 * work is posted rather than done inline.
 */
package app.signin.email

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.state.EmailLoginState
import app.core.network.EmailValidator
import com.valviren.mpp.domain.authentication.interactors.AuthenticationInteractor
import com.valviren.mpp.domain.authentication.interactors.AuthenticationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The e-mail sign-in form's rules: what enables its submit, what it refuses before signing in, and how a refusal is kept. */
@RunWith(RobolectricTestRunner::class)
class EmailSignInViewModelTest {

    /** Records the sign-ins asked of it and answers each with [answer]. */
    private class RecordingInteractor(private val answer: AuthenticationState) : AuthenticationInteractor {
        /**
         * Each authenticateWithEmail call appends its e-mail and password here, so an empty list
         * proves the view model refused before calling the interactor.
         */
        val signIns = mutableListOf<Pair<String, String>>()
        override val googleClientId: String? = null
        override suspend fun authenticateWithGoogle(googleIdToken: String) = answer
        override suspend fun authenticateWithFacebook(facebookToken: String) = answer
        override suspend fun createUserWithEmail(email: String, password: String) = answer
        /**
         * The only method that records anything, since e-mail sign-in is the only path these tests
         * exercise; every method answers with the same fixed state.
         */
        override suspend fun authenticateWithEmail(email: String, password: String): AuthenticationState {
            signIns += email to password
            return answer
        }
        override suspend fun authenticateWithMicrosoft(email: String, isNewUser: Boolean, displayName: String) = answer
    }

    /**
     * One handle per test instance, passed to the view model and read back by state(), so the test
     * sees exactly what the view model saves.
     */
    private val handle = SavedStateHandle()

    /**
     * Reads the UI state that the view model writes under this key, or null if it has saved
     * nothing yet.
     */
    private fun state(): EmailLoginState? = handle.get<EmailLoginState>("KEY_EMAIL_LOGIN_UI_STATE")

    /**
     * Polls for up to five seconds, idling the main looper between 10 ms sleeps, because the
     * sign-in result may arrive from another thread. On timeout it returns without failing,
     * leaving the caller's assertion to report the state.
     */
    private fun awaitState(until: (EmailLoginState?) -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!until(state()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aMalformedEmailKeepsSubmitOffAndIsRefusedBeforeSigningIn() {
        val interactor = RecordingInteractor(AuthenticationState.AuthenticationCanceled)
        val viewModel = EmailSignInViewModel(handle, interactor, EmailValidator())
        // Both outputs get an observer so their values stay current as the inputs change; the
        // asserts below read .value directly.
        viewModel.submitEnabled.observeForever { }
        viewModel.emailError.observeForever { }

        viewModel.emailInput.value = "learner.example.com"
        viewModel.passwordInput.value = "secret"
        assertFalse(viewModel.submitEnabled.value!!)
        viewModel.signIn()
        // Runs what signIn() posted to the main looper so the refusal is set before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.emailError.value!!)
        assertTrue(interactor.signIns.isEmpty())

        // A valid e-mail turns submit on, and clearing the password turns it off again, so both
        // fields take part in the rule.
        viewModel.emailInput.value = "learner@example.com"
        assertTrue(viewModel.submitEnabled.value!!)
        viewModel.passwordInput.value = ""
        assertFalse(viewModel.submitEnabled.value!!)
    }

    @Test
    fun anEmailWithASpaceIsRefusedAsTypedSinceItIsSentAsTyped() {
        val interactor = RecordingInteractor(AuthenticationState.AuthenticationCanceled)
        val viewModel = EmailSignInViewModel(handle, interactor, EmailValidator())
        viewModel.submitEnabled.observeForever { }
        // The trailing space is kept: the address is sent exactly as typed, so the validator has
        // to refuse it, since nothing trims it.
        viewModel.emailInput.value = "learner@example.com "
        viewModel.passwordInput.value = "secret"
        assertFalse(viewModel.submitEnabled.value!!)
        viewModel.signIn()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(interactor.signIns.isEmpty())
    }

    @Test
    fun aRefusedSignInKeepsTheRefusalMessage() {
        val refusal = AuthenticationState.AuthenticationError(IllegalStateException("The password is invalid"))
        val interactor = RecordingInteractor(refusal)
        val viewModel = EmailSignInViewModel(handle, interactor, EmailValidator())
        viewModel.emailInput.value = "learner@example.com"
        viewModel.passwordInput.value = "wrong"

        viewModel.signIn()
        // Waits for the Failure state rather than idling once, since the interactor's answer comes
        // back through a coroutine.
        awaitState { it is EmailLoginState.Failure }

        assertEquals(listOf("learner@example.com" to "wrong"), interactor.signIns)
        // The Failure carries the throwable's message, and because it is stored in the
        // SavedStateHandle, a recreated view model would show the same refusal.
        assertEquals(EmailLoginState.Failure("The password is invalid"), state())
    }
}
