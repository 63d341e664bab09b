/*
 * Drives the session start that SessionInitializer runs, resolved from the global Koin context,
 * against a SignedInClient, and checks where each signed-up user ends up. Each test first signs an
 * account up; the dashboard tests also create its user through UserRepository. A test then either
 * starts session navigation on a recording controller or launches the app, and it polls the main
 * looper until the outcome shows. A user whose profile cannot be read leaves through an intent to
 * ProfilingActivity instead of a nav destination.
 */
package navigation

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.session.SessionInitializer
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import com.valviren.idleUntil
import androidx.navigation.fragment.NavHostFragment
import com.valviren.features.profiling.ProfilingActivity
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The signed-in session's start, as the app's Koin gives it: a signed-up user is taken from sign-up to the dashboard. */
@RunWith(RobolectricTestRunner::class)
class SessionNavigatorTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own client and server,
     * and the After method stops it.
     */
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun aSignedUpUserGoesToTheDashboardOverTheSplash() {
        signUpWithItsUser("dash@example.com", isNewUser = true)
        // Built with the splash-to-onboarding and onboarding-to-sign-up actions. The polling below
        // treats signUpFragment as the destination before session navigation moves on.
        val navController = recordingNavController(R.id.action_splashFragment_to_onboardingFragment, R.id.action_onboardingFragment_to_signUpFragment)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        GlobalContext.get().get<SessionInitializer>().launchSessionNavigation(navController, activity, activity.lifecycleScope)
        // Session navigation runs in the activity's lifecycle scope, so the test polls up to 100
        // times. Each time it sleeps 20 ms and drains the main looper, and it stops as soon as the
        // destination is no longer signUpFragment.
        for (attempt in 1..100) {
            if (navController.currentDestination!!.id != R.id.signUpFragment) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(R.id.dashboardHostFragment, navController.currentDestination!!.id)
        // Graph destinations (the main, onboarding and device-update-missed graphs) are filtered
        // out so only screens remain. The expected list has sign-up and onboarding gone and the
        // dashboard directly above the splash.
        assertEquals(listOf(R.id.splashFragment, R.id.dashboardHostFragment),
            navController.currentBackStack.value.map { it.destination.id }.filter { it != R.id.main_nav_graph && it != R.id.onboardingNavGraph && it != R.id.deviceUpdateMissedNavGraph })

        // A MainActivity made once the session is initialised (an outside start while the process lives) opens on the dashboard
        val main = launchApp().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The new activity starts on its splash, so the test idles until its host reaches the
        // dashboard.
        idleUntil { host.navController.currentDestination?.id == R.id.dashboardHostFragment }
        assertEquals(R.id.dashboardHostFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun aSignedInStartShowsTheDashboardWithItsModalTransition() {
        // isNewUser = false gives a returning user, whose app launch should end on the dashboard.
        signUpWithItsUser("start@example.com", isNewUser = false)
        val main = launchApp().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The splash's session navigation runs the fragment transaction with its modal animations (nav_default_*)
        idleUntil { host.childFragmentManager.primaryNavigationFragment?.isResumed == true && host.navController.currentDestination?.id == R.id.dashboardHostFragment }
        // Two more seconds of looper time let the transition's animations run out. The assertion
        // then confirms that nothing navigated away afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(R.id.dashboardHostFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun aUserWhoseProfileCannotBeReadIsTakenToProfiling() {
        // Signed up, but with no user on the server or the device: the profiling check fails.
        client.signUp("noprofile@example.com")
        // Its shadow is read below for the next activity the app starts.
        val app = RuntimeEnvironment.getApplication()
        val navController = recordingNavController()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        GlobalContext.get().get<SessionInitializer>().launchSessionNavigation(navController, activity, activity.lifecycleScope)
        var started: android.content.Intent? = null
        // Same polling as the first test, but it waits for a started Intent instead of a
        // destination change, because profiling opens a separate activity.
        for (attempt in 1..100) {
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(ProfilingActivity::class.java.name, started!!.component!!.className)
    }

    /** Signs [email] up, with its user on the server. */
    private fun signUpWithItsUser(email: String, isNewUser: Boolean) {
        client.signUp(email)
        // getOrCreateUser suspends, hence runBlocking. The EmailUser object overrides only email
        // and the new-user flag, and the attributes are the defaults.
        runBlocking {
            GlobalContext.get().get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = email
                override val isNewUser = isNewUser
            }, UserAttributes())
        }
    }
}
