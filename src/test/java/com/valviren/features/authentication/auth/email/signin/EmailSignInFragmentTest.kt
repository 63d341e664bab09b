/*
 * Tests e-mail sign-in against the test client's server and holds two helpers the other auth tests
 * use. submit signs an account up, signs out, runs an optional hook and swaps in a
 * SessionInitializer that only records its controller. It then puts a recording nav controller on
 * e-mail sign-in, adds the fragment to a plain activity, fills the form, submits, and polls
 * signInState until Complete or Failure. The tests check the final state, the recorded sessions,
 * that the controller stays on e-mail sign-in, and the message under the form.
 * recordingNavController and navigatingWith let fragments shown by hand navigate on a controller
 * without a nav host.
 */
package com.valviren.features.authentication.auth.email.signin

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.auth.state.EmailLoginState
import app.config.ServerConfigProvider
import app.session.SessionInitializer
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCase
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** E-mail sign-in, opened from the sign-in screen: the account's credentials sign in against the server and start the session. */
@RunWith(RobolectricTestRunner::class)
class EmailSignInFragmentTest {
    private val client = SignedInClient()

    /**
     * The names match the graph's fragment and dialog elements, so setGraph finds a navigator for
     * each destination; these override only createDestination and create no fragments.
     */
    @Navigator.Name("fragment")
    class FragmentNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Navigator.Name("dialog")
    class DialogNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /** The session navigation that sign-in starts. */
    private val sessionsStarted = mutableListOf<NavController>()

    /** The session's start, recorded in place of the app's navigation into it. */
    private fun waitingDefinitions(): Module = module {
        // Loaded on top of the app's Koin modules in submit, so sign-in gets this recorder as its
        // SessionInitializer.
        single<SessionInitializer> {
            object : SessionInitializer {
                override fun launchSessionNavigation(navController: NavController, activity: FragmentActivity, scope: LifecycleCoroutineScope) {
                    sessionsStarted += navController
                }
            }
        }
    }

    @After
    fun stop() = client.stop()

    /** Signs an account up, opens e-mail sign-in from the sign-in screen, and submits the given password. */
    private fun submit(password: String, before: () -> Unit = {}): Pair<EmailSignInFragment, NavHostController> {
        // Sign-up runs before the hook, so it still reaches the working server even when the hook
        // points the API elsewhere.
        client.signUp("ann@example.com")
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
        // The hook runs before the fragment exists, so anything it sets is in place for the
        // sign-in request.
        before()
        GlobalContext.get().loadModules(listOf(waitingDefinitions()))
        // Ends on emailSignInFragment, the destination whose actions the fragment uses.
        val navController = recordingNavController(R.id.action_splashFragment_to_onboardingFragment, R.id.action_onboardingFragment_to_signInFragment, R.id.action_signInFragment_to_emailSignInFragment)
        val fragment = EmailSignInFragment()
        fragment.navigatingWith(navController)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val form = fragment.binding.credentialsBinding
        form.emailInputBinding.editText.setText("ann@example.com")
        form.passwordInputBinding.editText.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        // Both filled fields must enable submit; the idle above lets the form's state reach the
        // button.
        assertTrue(fragment.binding.submitButton.isEnabled)
        fragment.binding.submitButton.performClick()
        // Up to 200 rounds of a 20 ms sleep and a looper idle; return@repeat only ends a round, so
        // after a final state the remaining rounds return at once.
        repeat(200) {
            val state = fragment.viewModel.signInState.value
            if (state == EmailLoginState.Complete || state is EmailLoginState.Failure) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return fragment to navController
    }

    @Test
    fun theAccountsCredentialsSignInAndStartTheSession() {
        val (fragment, navController) = submit("pass-1")
        assertEquals(EmailLoginState.Complete, fragment.viewModel.signInState.value)
        // Exactly one session started, on this test's controller.
        assertEquals(listOf(navController), sessionsStarted)
        // The loading dialog shown while signing in is closed again.
        assertEquals(R.id.emailSignInFragment, navController.currentDestination!!.id)
    }

    @Test
    fun aWrongPasswordIsRefusedAndNoSessionStarts() {
        val (fragment, navController) = submit("wrong")
        assertTrue(fragment.viewModel.signInState.value is EmailLoginState.Failure)
        assertTrue(sessionsStarted.isEmpty())
        assertEquals(R.id.emailSignInFragment, navController.currentDestination!!.id)
        // The refusal's message shows under the form.
        assertEquals(android.view.View.VISIBLE, fragment.binding.titleView.visibility)
        // The text shown is the failure's own message.
        assertEquals((fragment.viewModel.signInState.value as EmailLoginState.Failure).message, fragment.binding.titleView.text.toString())
    }

    @Test
    fun aSignInTheServerNeverAnswersEndsWithTheNetworkErrorShown() {
        // The account service takes the connection and never answers (a loopback socket that nothing reads).
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            val (fragment, navController) = submit("pass-1") {
                System.setProperty(ServerConfigProvider.API_URL_PROPERTY, "http://127.0.0.1:${silent.localPort}/")
            }
            // submit's polling can end before the request gives up, so the failure is waited for
            // again here.
            idleUntil { fragment.viewModel.signInState.value is EmailLoginState.Failure }
            assertTrue(fragment.viewModel.signInState.value is EmailLoginState.Failure)
            assertTrue(sessionsStarted.isEmpty())
            assertEquals(R.id.emailSignInFragment, navController.currentDestination!!.id)
            assertEquals(android.view.View.VISIBLE, fragment.binding.titleView.visibility)
        }
    }
}

/** A nav controller on [graph] whose navigators record destinations without creating fragments, taken to each of [to] in turn. */
fun recordingNavController(vararg to: Int, graph: Int = R.navigation.main_nav_graph) = NavHostController(RuntimeEnvironment.getApplication()).apply {
    // The view model store has to be set before setGraph.
    setViewModelStore(ViewModelStore())
    // The recording navigators are registered before setGraph so each graph destination resolves
    // to one of them.
    navigatorProvider.addNavigator(EmailSignInFragmentTest.FragmentNavigator())
    navigatorProvider.addNavigator(EmailSignInFragmentTest.DialogNavigator())
    setGraph(graph)
    // Each id is navigated from where the previous one left, so the list must be a valid path. For
    // example, the splash-to-onboarding action followed by onboarding-to-signIn ends the
    // controller on signInFragment.
    to.forEach { navigate(it) }
}

/** Gives the fragment's view [navController] once the view exists, as a nav host would. */
fun <T : Fragment> T.navigatingWith(navController: NavController) = apply {
    // The observer fires with each view's lifecycle owner, and with null after the view is
    // destroyed, which is skipped; it is never removed.
    viewLifecycleOwnerLiveData.observeForever { owner -> if (owner != null) Navigation.setViewNavController(requireView(), navController) }
}
