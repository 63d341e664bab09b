package com.valviren.features.dashboard.allreports

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.databinding.SittingCardBinding
import app.flow.sittings.CefrLevel
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import java.time.Duration

/** A signed-in user with a scored sitting opens the dashboard's reports tab, which lists the sitting's card. */
@RunWith(RobolectricTestRunner::class)
class AllReportsFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun theReportsTabListsTheUsersScoredSittingsAndBackReturnsToTheHomeTab() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchApp()
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        signUpWithASitting("reports@example.com")
        // The dashboard opens on the home; its bottom navigation's reports tab opens the reports
        main.navController.navigate(R.id.deviceUpdateMissedNavGraph)
        val binding = reportsOf(controller.get()).binding

        // The list shows: the top section with its menu, then the sitting's card with its skill and score
        assertEquals(R.id.report_fragment_dest, hostOf(controller.get())!!.navController.currentDestination!!.id)
        assertEquals(2, binding.flipper.displayedChild)
        assertEquals(2, binding.recyclerView.adapter!!.itemCount)
        binding.recyclerView.scrollToPosition(1)
        idle()
        val card = DataBindingUtil.getBinding<SittingCardBinding>(binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView)!!
        assertEquals(app.getString(R.string.component_sitting_card_header_coreskills), card.card.binding.label.text.toString())
        // The system back pops the reports tab in the dashboard's own host: the home tab shows, in the dashboard
        controller.get().onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.dashboardHostFragment, main.navController.currentDestination!!.id)
        assertEquals(R.id.homeFragment, hostOf(controller.get())!!.navController.currentDestination!!.id)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loggingOutFromTheReportsLeavesTheDashboardAndTheNextAccountSeesItsReports() {
        val controller = launchApp()
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        signUpWithASitting("first@example.com")
        main.navController.navigate(R.id.deviceUpdateMissedNavGraph)
        val first = reportsOf(controller.get())
        assertEquals(2, first.binding.recyclerView.adapter!!.itemCount)
        // The logout dialog's confirmation: the user is signed out and the authentication graph opens on the onboarding screen
        first.viewModel.emitLogoutAction()
        idleUntil { main.navController.currentDestination!!.id == R.id.onboardingFragment }
        assertEquals(R.id.onboardingFragment, main.navController.currentDestination!!.id)
        // The logout pops the dashboard's graph: back from the sign-in screens does not reopen the signed-out dashboard.
        assertFalse(main.navController.currentBackStack.value.any { it.destination.id == R.id.dashboardHostFragment })
        // The logout's reload of the sittings runs while no one is signed in, and fails
        val sittings = GlobalContext.get().get<SittingsRepository>()
        idleUntil { runBlocking { sittings.getSittingsFlow().first() }.isEmpty() }

        // The next account signs in: the dashboard's refresh reloads the sittings, and its reports list its sitting
        signUpWithASitting("second@example.com")
        main.navController.navigate(R.id.deviceUpdateMissedNavGraph)
        assertEquals(2, reportsOf(controller.get()).binding.recyclerView.adapter!!.itemCount)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSittingScoredWhileTheHomeShowsIsListedWhenTheReportsTabOpens() {
        val controller = launchApp()
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        val userId = client.signUpUser("tabs@example.com", UserAttributes())
        main.navController.navigate(R.id.deviceUpdateMissedNavGraph)
        idleUntil { hostOf(controller.get())?.view != null }
        repeat(20) { idle() }
        // The sitting is scored on the server while the home shows; the reports tab's change of destination refreshes the sittings
        client.server.addSitting(userId, SittingDto(
            "sitting-tabs", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420, _cefrScore = CefrLevel.B1)
        ))
        assertEquals(2, reportsOf(controller.get()).binding.recyclerView.adapter!!.itemCount)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs [email] up, with its user on the server and one scored core skills sitting. */
    private fun signUpWithASitting(email: String) {
        val userId = client.signUpUser(email, UserAttributes())
        client.server.addSitting(userId, SittingDto(
            "sitting-$email", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420, _cefrScore = CefrLevel.B1)
        ))
    }

    /** The dashboard's reports tab, once it lists a sitting (or after the wait). */
    private fun reportsOf(activity: MainActivity): AllReportsFragment {
        repeat(50) { if (hostOf(activity)?.view == null) idle() }
        val host = hostOf(activity)!!
        host.requireView().findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.report_fragment_dest
        var reports: AllReportsFragment? = null
        idleUntil {
            reports = host.childFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment as? AllReportsFragment
            (reports?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 1
        }
        return reports!!
    }

    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun hostOf(activity: MainActivity): DashboardHostFragment? {
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return main.childFragmentManager.primaryNavigationFragment as? DashboardHostFragment
    }
}
