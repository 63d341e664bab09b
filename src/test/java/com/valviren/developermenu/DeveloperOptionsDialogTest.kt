package com.valviren.developermenu

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.binding.DeveloperOptionsDialogBinding
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import java.time.Duration
import java.util.Locale
import navigation.ValsaVelNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** Developer options, opened as the dashboard's shake opens them: the country set there is the app's country. */
@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsDialogTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun theCountrySetInTheDialogIsTheAppsCountry() {
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { host.navController.currentDestination != null }

        GlobalContext.get().get<ValsaVelNavigator>().goToDebugDashboard(host.navController, host.navController.currentDestination!!.id)
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsDialogFragment && it.view != null } }
        assertEquals(R.id.developerOptionsDialogFragment, host.navController.currentDestination?.id)

        val dialog = host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsDialogFragment>().single()
        val binding = DataBindingUtil.getBinding<DeveloperOptionsDialogBinding>(dialog.requireView())!!
        binding.selectionInput.setText("${Locale("", "GB").displayCountry} - GB")
        binding.confirmButton.performClick()
        idleUntil { GlobalContext.get().get<UserCountryProvider>().simCountryIso == "GB" }

        assertEquals("GB", GlobalContext.get().get<UserCountryProvider>().simCountryIso)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
