package com.valviren.developermenu

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.binding.FlipperBaseBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.sandbox.close
import com.valviren.sandbox.startFromLauncher
import navigation.ValsaVelNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The password gate that the dashboard's shake opens before developer options: the remote config's password opens them. */
@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsPasswordDialogTest {
    private val server = AppServer().start()

    @After
    fun stop() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        server.stop()
    }

    private fun enterPassword(password: String): NavHostFragment {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("developer_options_password" to "open-sesame"))
        val (controller, host) = startFromLauncher()
        GlobalContext.get().get<ValsaVelNavigator>().goToDebugDashboard(host.navController, host.navController.currentDestination!!.id)
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsPasswordDialogFragment && it.view != null } }
        assertEquals(R.id.developerOptionsPasswordDialog, host.navController.currentDestination?.id)

        val binding = DataBindingUtil.getBinding<FlipperBaseBinding>(
            host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsPasswordDialogFragment>().single().requireView()
        )!!
        assertEquals(1, binding.flipper.displayedChild)
        binding.textField.setText(password)
        binding.button.performClick()
        closeLater = { close(controller) }
        return host
    }

    private var closeLater: () -> Unit = {}

    @Test
    fun theRightPasswordOpensDeveloperOptions() {
        val host = enterPassword("open-sesame")
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsDialogFragment && it.view != null } }
        assertEquals(R.id.developerOptionsDialogFragment, host.navController.currentDestination?.id)
        closeLater()
    }

    @Test
    fun aWrongPasswordClosesTheGate() {
        val host = enterPassword("guess")
        idleUntil { host.childFragmentManager.fragments.none { it is DeveloperOptionsPasswordDialogFragment } }
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsPasswordDialogFragment>())
        assertNotEquals(R.id.developerOptionsDialogFragment, host.navController.currentDestination?.id)
        closeLater()
    }
}
