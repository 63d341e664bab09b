package com.valviren.sandbox.dashboard.scrollablegridview

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.binding.DeveloperOptionsDialogBinding
import app.dashboard.binding.FlipperBaseBinding
import app.dashboard.binding.ScrollableGridViewFragmentBinding
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.developermenu.DeveloperOptionsDialogFragment
import com.valviren.developermenu.DeveloperOptionsPasswordDialogFragment
import com.valviren.idleUntil
import com.valviren.sandbox.mainhost.SandboxHostFragment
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

/** The sandbox's scrollable grid, opened from the sandbox host's list: its grid shows the fourteen photos in three rows. */
@RunWith(RobolectricTestRunner::class)
class SandboxScrollableGridViewFragmentTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theHostsEntryShowsTheGrid() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { host.navController.currentDestination != null }
        // Developer options as the shake opens them, past their password (none set remotely: the empty one), then the sandbox.
        GlobalContext.get().get<ValsaVelNavigator>().goToDebugDashboard(host.navController, host.navController.currentDestination!!.id)
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsPasswordDialogFragment && it.view != null } }
        DataBindingUtil.getBinding<FlipperBaseBinding>(
            host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsPasswordDialogFragment>().single().requireView()
        )!!.apply { textField.setText(""); button.performClick() }
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsDialogFragment && it.view != null } }
        DataBindingUtil.getBinding<DeveloperOptionsDialogBinding>(
            host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsDialogFragment>().single().requireView()
        )!!.deleteButton.performClick()
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? SandboxHostFragment)?.view != null }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? SandboxScrollableGridViewFragment)?.view != null }

        assertEquals(R.id.sandboxScrollableGridFragment, host.navController.currentDestination?.id)
        val grid = DataBindingUtil.getBinding<ScrollableGridViewFragmentBinding>(host.childFragmentManager.primaryNavigationFragment!!.requireView())!!
        idleUntil { grid.gridView.binding.recyclerView.adapter != null }
        assertEquals(14, grid.gridView.binding.recyclerView.adapter!!.itemCount)
        assertEquals(3, (grid.gridView.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
