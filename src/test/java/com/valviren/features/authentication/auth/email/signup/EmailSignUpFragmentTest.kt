/*
 * Drives the e-mail sign-up screen end to end under Robolectric, against a local server reached
 * through a signed-in client. Each test fills in the credentials form, taps submit and polls the
 * view model until it settles. It then checks the account, whether a session was started, and the
 * navigation. The helper registers a session initializer in the running Koin context that only
 * records the controllers it is given, so the shared list shows whether sign-up tried to start a
 * session. The client is stopped after each test.
 */
package com.valviren.features.authentication.auth.email.signup

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.auth.state.EmailInUseUiState
import app.auth.state.StringParcel
import app.auth.state.SuccessUiState
import app.session.SessionInitializer
import com.google.firebase.auth.FirebaseAuth
import com.valviren.R
import com.valviren.features.authentication.auth.email.signin.navigatingWith
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** E-mail sign-up, opened from the sign-up screen: a new account is created on the server and its session starts. */
@RunWith(RobolectricTestRunner::class)
class EmailSignUpFragmentTest {
    private val client = SignedInClient()

    /** The session navigation that sign-up starts. */
    private val sessionsStarted = mutableListOf<NavController>()

    @After
    fun stop() = client.stop()

    /** Opens e-mail sign-up from the sign-up screen and submits the e-mail with a password. */
    private fun submit(email: String): Pair<EmailSignUpFragment, NavHostController> {
        // Loading this module into the Koin context the app has already started makes later
        // SessionInitializer lookups return the recording object, so submitting never starts real
        // session navigation.
        GlobalContext.get().loadModules(listOf(module {
            single<SessionInitializer> {
                object : SessionInitializer {
                    override fun launchSessionNavigation(navController: NavController, activity: FragmentActivity, scope: LifecycleCoroutineScope) {
                        sessionsStarted += navController
                    }
                }
            }
        }))
        // These actions lead from the splash through onboarding and sign-up to e-mail sign-up; the
        // first test expects that destination to be current again after success.
        val navController = recordingNavController(R.id.action_splashFragment_to_onboardingFragment, R.id.action_onboardingFragment_to_signUpFragment, R.id.action_signUpFragment_to_emailSignUpFragment)
        val fragment = EmailSignUpFragment()
        fragment.navigatingWith(navController)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // commitNow adds the fragment synchronously, so its view and data binding exist on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val binding = androidx.databinding.DataBindingUtil.getBinding<app.databinding.onboarding.CredentialTermsBindingBase>(fragment.requireView())!!
        binding.credentialsBinding.emailInputBinding.editText.setText(email)
        binding.credentialsBinding.passwordInputBinding.editText.setText("pass-2")
        // Running the main looper lets the form's validation react to both fields before the
        // submit button's state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.submitButton.isEnabled)
        binding.submitButton.performClick()
        // Sign-up works off the main thread, so the loop sleeps and drains the main looper until a
        // terminal state appears. It gives up after 200 rounds of 20 ms, about four seconds, and
        // leaves the assertions to report the outcome.
        repeat(200) {
            val state = fragment.viewModel.uiState.value
            if (state is SuccessUiState || state is EmailInUseUiState || state is StringParcel) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return fragment to navController
    }

    @Test
    fun aNewAccountIsCreatedAndItsSessionStarts() {
        val (fragment, navController) = submit("new@example.com")
        assertTrue(fragment.viewModel.uiState.value is SuccessUiState)
        assertEquals("new@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        // Exactly one session start, made with the controller the fragment navigated with.
        assertEquals(listOf(navController), sessionsStarted)
        // The loading dialog shown while signing up is closed again.
        assertEquals(R.id.emailSignUpFragment, navController.currentDestination!!.id)
    }

    @Test
    fun anEmailInUseShowsWhyAndStartsNoSession() {
        client.signUp("ann@example.com")
        // The account now exists on the server; signing out makes the submit start from a
        // signed-out app.
        FirebaseAuth.getInstance().signOut()
        val (fragment, navController) = submit("ann@example.com")
        assertTrue(fragment.viewModel.uiState.value is EmailInUseUiState)
        assertTrue(sessionsStarted.isEmpty())
        // The refusal appears as the generic dialog destination, whose title argument is the
        // e-mail-in-use title.
        assertEquals(R.id.genericDialogFragment, navController.currentDestination!!.id)
        assertEquals(fragment.getString(R.string.error_email_already_in_use_title),
            navController.currentBackStackEntry!!.arguments!!.getString("KEY_TITLE"))
    }
}
