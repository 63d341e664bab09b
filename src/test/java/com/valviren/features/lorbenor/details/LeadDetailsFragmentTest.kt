package com.valviren.features.lorbenor.details

import android.os.Looper
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.databinding.LeadCardBindingImpl
import app.flow.sittings.CefrLevel
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.valsavel.binding.BottomSheetBindingImpl
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.dashboard.home.HomeFragment
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.valviren.idleUntil
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import java.time.Duration

/** A scored user's home shows a details lead; its card opens the lead's page, whose close goes back to the home. */
@RunWith(RobolectricTestRunner::class)
class LeadDetailsFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun aDetailsLeadOnTheHomeOpensItsPageAndItsCloseGoesBack() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val activity = controller.get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        val userId = client.signUp("details@example.com")
        client.server.addSitting(userId, SittingDto(
            "sitting-5", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(380, _cefrScore = CefrLevel.B1)
        ))
        runBlocking {
            GlobalContext.get().get<LorbeNorRepository>().setActiveLeadId("CAREERS-FAIR-3")
            GlobalContext.get().get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "details@example.com"
                override val isNewUser = true
            }, UserAttributes())
        }
        main.navController.navigate(R.id.dashboardHostFragment)
        var lead: LeadCardBindingImpl? = null
        idleUntil {
            val list = (nested(activity)?.childFragmentManager?.primaryNavigationFragment as? HomeFragment)?.binding?.recyclerView
            list?.scrollToPosition(2)
            lead = list?.findViewHolderForAdapterPosition(2)?.itemView?.let { DataBindingUtil.getBinding<LeadCardBindingImpl>(it) }
            lead != null
        }
        assertEquals("Careers fair", lead!!.product.text.toString())

        // The card opens the lead's details over the dashboard, which load its page from the server (the card takes no
        // click in the clock's first second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        lead!!.ctaButton.performClick()
        var details: BottomSheetBindingImpl? = null
        idleUntil {
            details = (main.childFragmentManager.primaryNavigationFragment as? Fragment)?.view?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) as? BottomSheetBindingImpl }
            details?.viewFlipper?.displayedChild == 2
        }
        assertEquals(R.id.lead_details_fragment, main.navController.currentDestination!!.id)
        val page = shadowOf(details!!.webView as WebView).lastLoadData.data
        assertTrue(page, "<h1>Careers fair</h1>" in page && "<h2>About the fair</h2>" in page)

        // Its close image leaves the details, back to the home
        details!!.imageView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(R.id.homeFragment, nested(activity)!!.navController.currentDestination!!.id)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nested(activity: MainActivity): NavHostFragment? {
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val host = main.childFragmentManager.primaryNavigationFragment as? DashboardHostFragment ?: return null
        return host.childFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as? NavHostFragment
    }
}
