/*
 * The tests walk the presentation chain with real clicks on data-bound views plus direct calls
 * into the intro's and presentation's observers, draining the main looper between steps.
 * startWithNoCandidate launches the app, navigates into the graph, feeds
 * DefaultFlowChecks.INSTANCE to an IntroEventObserver and waits for the connect code prompt;
 * toThePresentation then clicks the prompt's next button and waits for the presentation. Modes are
 * written through SecurityModeRepository2 and read back from its flow or from SecurityInfo. The
 * started field holds the live activity controller, is replaced whenever a test restarts it after
 * process death, and close() tears down whichever controller it holds then.
 */
package com.valviren.features.talvenex.testpresentation

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valviren.idleUntil
import com.valviren.launchApp
import org.robolectric.android.controller.ActivityController
import app.binding4.SecurityInfo
import app.binding5.ConnectCodeBinding
import app.binding5.PfcActionCardBinding
import app.nav.preflight.TalveNexNavGraph
import app.preflight2.DefaultFlowChecks
import app.preflight2.IntroEventObserver
import app.security.SecurityModeRepository2
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.talvenex.aldazo.SecurityModePickerFragment
import com.valviren.features.talvenex.checksFollowTheClock
import com.valviren.features.talvenex.dialogs.ConnectPromptingDialogFragment
import com.valviren.features.talvenex.mirator.MiraTorFlowContainer
import com.valviren.features.talvenex.testintro.TalveNexIntroFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startedAgainAfterTheProcessDied
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import testpresentation.SecurityModeState
import testpresentation.TestPresentationStateObserver
import java.time.Duration

/**
 * The test presentation's chain, from the intro's allowed start with no candidate (every start from the dashboard): the
 * connect code prompt over the presentation, the presentation's button, the security mode picker and the interstitial.
 */
@RunWith(RobolectricTestRunner::class)
class TestPresentationChainTest {
    private val client = SignedInClient()
    /**
     * Null until startWithNoCandidate sets it; close() uses !!, so calling it before any start
     * throws.
     */
    private var started: ActivityController<MainActivity>? = null

    /** The activity closed where no container shows (its looping sound would keep the looper busy, README). */
    private fun close() {
        started!!.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stop() = client.stop()

    @Test
    fun backFromTheInterstitialStaysOnThePresentationWhoseButtonGoesOnAgain() {
        val (host, navController) = toThePresentation()
        // With EXAM stored before the click the button goes on to the interstitial; the test with
        // no mode stored shows the same click going to the picker instead.
        runBlocking { koin<SecurityModeRepository2>().updateSecurityMode(SecurityMode.EXAM) }
        DataBindingUtil.getBinding<PfcActionCardBinding>(current(host).requireView())!!.action.performClick()
        // The condition also needs the primary fragment's view, so it holds only once the
        // interstitial's fragment has a view, not merely once the destination changed.
        waitFor("the interstitial") { navController.currentDestination!!.id == R.id.testPresentationInterstitialFragment && current(host).view != null }

        // Back goes through the activity's dispatcher, as a system back press would.
        started!!.get().onBackPressedDispatcher.onBackPressed()
        waitFor("the presentation") { navController.currentDestination!!.id == R.id.testPresentationFragment && current(host).view != null }
        // The mode handed on before back is not handed on again to the presentation's new view.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(R.id.testPresentationFragment, navController.currentDestination!!.id)
        DataBindingUtil.getBinding<PfcActionCardBinding>(current(host).requireView())!!.action.performClick()
        waitFor("the interstitial again") { navController.currentDestination!!.id == R.id.testPresentationInterstitialFragment }
        close()
    }

    @Test
    fun theButtonWithNoModeStoredGoesOnToThePicker() {
        val (host, navController) = toThePresentation()
        // No mode stored (the presentation's creation cleared it, as the sitting before's end does): the button's read gives none.
        DataBindingUtil.getBinding<PfcActionCardBinding>(current(host).requireView())!!.action.performClick()
        waitFor("the picker") { navController.currentDestination!!.id == R.id.aldaZoFragment }
        close()
    }

    @Test
    fun thePickersExamChoiceIsStoredAndGoesOnToTheInterstitial() {
        val (host, navController) = toThePresentation()
        // The presentation's observer with no mode stored in the core skills test.
        TestPresentationStateObserver(current(host) as TestPresentationFragment).onChanged(SecurityModeState(null))
        waitFor("the picker") { navController.currentDestination!!.id == R.id.aldaZoFragment && current(host).view != null }
        val repository = koin<SecurityModeRepository2>()
        // The remote default (none set on the server replacement: open) is stored once the picker shows.
        waitFor("the default mode") { runBlocking { repository.getSecurityMode().first() } == SecurityMode.OPEN }

        val binding = (current(host) as SecurityModePickerFragment).binding
        // The action button is the exam choice, proven by waiting for EXAM in the repository; the
        // secondary button then continues.
        binding.actionButton.performClick()
        waitFor("the exam mode") { runBlocking { repository.getSecurityMode().first() } == SecurityMode.EXAM }
        binding.secondaryButton.performClick()
        waitFor("the interstitial") { navController.currentDestination!!.id == R.id.testPresentationInterstitialFragment }
        // SecurityInfo, taken from Koin, must hold the same mode the repository stored once the
        // interstitial shows.
        assertEquals(SecurityMode.EXAM, koin<SecurityInfo>().securityMode)
        close()
    }

    @Test
    fun theInterstitialGoesOnToTheContainerOnceTheCheckIsDone() {
        // The prompt dismissed leaves the presentation, whose button goes on with the sitting's mode as a connect code's
        // activation stores it.
        val (host, navController) = toThePresentation()
        runBlocking { koin<SecurityModeRepository2>().updateSecurityMode(SecurityMode.EXAM) }
        DataBindingUtil.getBinding<PfcActionCardBinding>(current(host).requireView())!!.action.performClick()
        waitFor("the interstitial") { navController.currentDestination!!.id == R.id.testPresentationInterstitialFragment && current(host).view != null }
        assertEquals(SecurityMode.EXAM, koin<SecurityInfo>().securityMode)

        // The check is marked done after a second; a tap then sends the stored mode at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The tap goes to the interstitial's root view.
        current(host).requireView().performClick()
        // Only the main looper's next tasks run: once the container shows, its looping sound floods the looper (README).
        repeat(500) {
            // A return inside repeat ends the test itself; only if 500 rounds never reach the
            // container is fail reached.
            if (navController.currentDestination!!.id == R.id.testPFCExamContainerFragment) return
            // runOneTask runs a single queued task; when the looper is idle the thread sleeps 10
            // ms so background threads can post more work.
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(10)
        }
        fail("the interstitial did not go on to the container")
    }

    @Test
    fun theInterstitialWithTheOpenModeGoesOnToTheOpenContainer() {
        val (host, navController) = toThePresentation()
        TestPresentationStateObserver(current(host) as TestPresentationFragment).onChanged(SecurityModeState(null))
        waitFor("the picker") { navController.currentDestination!!.id == R.id.aldaZoFragment && current(host).view != null }
        val repository = koin<SecurityModeRepository2>()
        waitFor("the default mode") { runBlocking { repository.getSecurityMode().first() } == SecurityMode.OPEN }
        // The picker's continue with the open mode kept.
        (current(host) as SecurityModePickerFragment).binding.secondaryButton.performClick()
        waitFor("the interstitial") { navController.currentDestination!!.id == R.id.testPresentationInterstitialFragment && current(host).view != null }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // Called here after the 1.1 s idle and before the tap, unlike the exam-mode test, which
        // starts no open checks.
        checksFollowTheClock()
        current(host).requireView().performClick()
        // As above, only the main looper's next tasks run: the open container's checks start with the looping sound.
        repeat(500) {
            // The open container counts as shown once it is the primary fragment, has a view, and
            // holds a NavHostFragment at pfc_open_nav_fragment; the as? cast gives null before
            // that.
            val container = host.childFragmentManager.primaryNavigationFragment as? MiraTorFlowContainer
            if (navController.currentDestination!!.id == R.id.testMiraTorFragment && container?.view != null &&
                container.childFragmentManager.findFragmentById(R.id.pfc_open_nav_fragment) is NavHostFragment) return
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(10)
        }
        fail("the interstitial did not go on to the open container")
    }

    /**
     * Resolves any type from the global Koin container; the reified T lets call sites write
     * koin<X>().
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * The host's primary navigation fragment is the current destination's fragment; !! throws when
     * there is none.
     */
    private fun current(host: NavHostFragment): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    /**
     * Up to 300 rounds of draining the main looper, testing the condition and sleeping 10 ms,
     * about 3 s of real time before failing with the label; idle() runs only tasks already due, so
     * delayed ones need the explicit idleFor calls used elsewhere.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    private fun toThePresentation(): Pair<NavHostFragment, NavController> {
        val (host, navController) = startWithNoCandidate()
        // single() fails unless exactly one prompt fragment is attached.
        val prompt = host.childFragmentManager.fragments.filterIsInstance<ConnectPromptingDialogFragment>().single()
        // The prompt's next button is clicked with no code entered, leaving the presentation as
        // the current destination.
        DataBindingUtil.getBinding<ConnectCodeBinding>(prompt.requireView())!!.next.performClick()
        waitFor("the presentation") { navController.currentDestination!!.id == R.id.testPresentationFragment && current(host).view != null }
        return host to navController
    }

    /** The intro entered as the dashboard enters it (no candidate), and its allowed start handed to its event observer. */
    private fun startWithNoCandidate(): Pair<NavHostFragment, NavController> {
        client.signUpUser()
        val controller = launchApp()
        started = controller
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = host.navController
        // Navigates from the current destination with only the core skills bundle, passing no
        // connect code or candidate arguments.
        koin<TalveNexNavGraph>().navigate(navController, navController.currentDestination!!.id, TalveNexNavGraph.createBundle("CORE_SKILLS_FLOW"))
        // Runs pending transactions so the intro fragment is the primary one before the cast
        // below.
        host.childFragmentManager.executePendingTransactions()
        // Feeding the observer the allowed start directly means the test does not wait on the
        // intro's own timed check.
        IntroEventObserver(host.childFragmentManager.primaryNavigationFragment as TalveNexIntroFragment).onChanged(DefaultFlowChecks.INSTANCE)
        // Two passes, because transactions run in the first pass can queue further ones.
        repeat(2) { host.childFragmentManager.executePendingTransactions() }
        waitFor("the connect code prompt") { navController.currentDestination!!.id == R.id.connectCodeDialog &&
            host.childFragmentManager.fragments.any { it is ConnectPromptingDialogFragment && it.view != null } }
        return host to navController
    }

    @Test
    fun thePresentationStartedAgainAfterTheProcessDiedGoesOnToThePicker() {
        // The pair is discarded; started already holds the controller that is restarted next.
        toThePresentation()
        // The sitting's flow type (SecurityInfo, in memory) comes back from the presentation's saved state.
        started = started!!.startedAgainAfterTheProcessDied()
        val host = started!!.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // After the restart only a view is awaited, since the restored back stack is already at
        // the presentation.
        waitFor("the presentation") { current(host).view != null }
        DataBindingUtil.getBinding<PfcActionCardBinding>(current(host).requireView())!!.action.performClick()
        waitFor("the picker") { host.navController.currentDestination!!.id == R.id.aldaZoFragment }
        close()
    }

    @Test
    fun thePickerStartedAgainAfterTheProcessDiedStoresTheExamChoice() {
        val (before, navController) = toThePresentation()
        DataBindingUtil.getBinding<PfcActionCardBinding>(current(before).requireView())!!.action.performClick()
        waitFor("the picker") { navController.currentDestination!!.id == R.id.aldaZoFragment && current(before).view != null }
        // This restart happens with the picker showing, so the restored picker is what stores the
        // default again.
        started = started!!.startedAgainAfterTheProcessDied()
        val host = started!!.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The remote default is stored again once the picker shows.
        waitFor("the default mode") { current(host).view != null && runBlocking { koin<SecurityModeRepository2>().getSecurityMode().first() } == SecurityMode.OPEN }
        (current(host) as SecurityModePickerFragment).binding.actionButton.performClick()
        waitFor("the exam mode") { runBlocking { koin<SecurityModeRepository2>().getSecurityMode().first() } == SecurityMode.EXAM }
        close()
    }

    @Test
    fun theOpenChecksStartedAgainAfterTheProcessDiedAtTheRulesStartTheOpenTest() {
        val (host, navController) = toThePresentation()
        TestPresentationStateObserver(current(host) as TestPresentationFragment).onChanged(SecurityModeState(null))
        waitFor("the picker") { navController.currentDestination!!.id == R.id.aldaZoFragment && current(host).view != null }
        waitFor("the default mode") { runBlocking { koin<SecurityModeRepository2>().getSecurityMode().first() } == SecurityMode.OPEN }
        (current(host) as SecurityModePickerFragment).binding.secondaryButton.performClick()
        waitFor("the interstitial") { navController.currentDestination!!.id == R.id.testPresentationInterstitialFragment && current(host).view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        checksFollowTheClock()
        current(host).requireView().performClick()
        // Reads started on each call, so after the restart it looks in the new activity; it gives
        // null until the view exists.
        fun shows(view: Int) = started!!.get().findViewById<View>(view)
        idleUntil { shows(R.id.volume_btn_ok) != null }
        shows(R.id.volume_btn_ok)!!.performClick()
        idleUntil { shows(R.id.rules_btn_i_agree) != null }
        // The sitting's flow type (SecurityInfo, in memory) comes back from the open container's saved state.
        started = started!!.startedAgainAfterTheProcessDied()
        // The rules button must show again in the restarted activity before it can be clicked.
        idleUntil { shows(R.id.rules_btn_i_agree) != null }
        shows(R.id.rules_btn_i_agree)!!.performClick()
        idleUntil { shows(R.id.complete_start_test_button) != null }
        shows(R.id.complete_start_test_button)!!.performClick()
        val main = (started!!.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // A parent graph of language_test_graph marks the start of the test itself, and the
        // securityMode argument there must still be OPEN after the restart.
        idleUntil { main.currentDestination!!.parent!!.id == R.id.language_test_graph }
        assertEquals(SecurityMode.OPEN, main.currentBackStackEntry!!.arguments!!.get("securityMode"))
        close()
    }
}
