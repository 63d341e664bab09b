package com.valviren.sandbox.mainhost

import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.binding.DeveloperOptionsDialogBinding
import app.dashboard.binding.FlipperBaseBinding
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.developermenu.DeveloperOptionsDialogFragment
import com.valviren.developermenu.DeveloperOptionsPasswordDialogFragment
import com.valviren.idleUntil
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

/** The sandbox, opened from developer options' sandbox button (past their password): its host lists the sandbox screens. */
@RunWith(RobolectricTestRunner::class)
class SandboxHostFragmentTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theSandboxButtonOpensTheHostsList() {
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { host.navController.currentDestination != null }
        GlobalContext.get().get<ValsaVelNavigator>().goToDebugDashboard(host.navController, host.navController.currentDestination!!.id)
        // The password gate first: no remote password is set, so the empty one opens the options.
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsPasswordDialogFragment && it.view != null } }
        DataBindingUtil.getBinding<FlipperBaseBinding>(
            host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsPasswordDialogFragment>().single().requireView()
        )!!.apply { textField.setText(""); button.performClick() }
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsDialogFragment && it.view != null } }

        val dialog = host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsDialogFragment>().single()
        DataBindingUtil.getBinding<DeveloperOptionsDialogBinding>(dialog.requireView())!!.deleteButton.performClick()
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? SandboxHostFragment)?.view != null }

        assertEquals(R.id.SandboxHostFragment, host.navController.currentDestination?.id)
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        assertEquals(26, list.adapter!!.itemCount)
        assertEquals("Score Section", (list.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text.toString())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
