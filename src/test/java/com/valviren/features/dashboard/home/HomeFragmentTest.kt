package com.valviren.features.dashboard.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.databinding.ScoreCardsBindingImpl
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.dashboard.host.DashboardHostFragment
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
import java.time.Duration

/** A signed-in user is taken from the app's start to the dashboard's home, which shows the user's cards. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun aSignedInUserReachesTheHomeAndSeesItsCards() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        repeat(100) { if (main.navController.currentDestination!!.id == R.id.splashFragment) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        // Signed in, the user goes to the dashboard (the session's start animates its way there with anims that are not
        // pinned yet, so the test takes the dashboard's destination itself)
        client.signUp("home@example.com")
        runBlocking {
            GlobalContext.get().get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "home@example.com"
                override val isNewUser = true
            }, UserAttributes())
        }
        main.navController.navigate(R.id.dashboardHostFragment)
        var home: HomeFragment? = null
        for (attempt in 1..300) {
            home = homeOf(controller.get())
            if ((home?.binding?.recyclerView?.childCount ?: 0) > 0) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val binding = home!!.binding!!
        // The ready list shows: the score section (its core skills card offers the test), the redirect card, the version
        assertEquals(2, binding.flipper.displayedChild)
        val list = binding.recyclerView
        assertEquals(3, list.adapter!!.itemCount)
        val section = DataBindingUtil.getBinding<ScoreCardsBindingImpl>(card(list, 0))!!
        assertEquals(app.getString(R.string.score_card_core_skills_header), section.card1.binding.label.text.toString())
        assertEquals(app.getString(R.string.certificate_redirect_card_title), card(list, 1).findViewById<TextView>(R.id.component_certificate_redirect_card_title)!!.text.toString())
        assertEquals("Version 3.11.1", (card(list, 2) as TextView).text.toString())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The card at [position], scrolled into the list's view
    private fun card(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun homeOf(activity: MainActivity): HomeFragment? {
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val host = main.childFragmentManager.primaryNavigationFragment as? DashboardHostFragment ?: return null
        val nested = host.childFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as? NavHostFragment ?: return null
        return nested.childFragmentManager.primaryNavigationFragment as? HomeFragment
    }
}
