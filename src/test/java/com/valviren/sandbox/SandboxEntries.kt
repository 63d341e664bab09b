package com.valviren.sandbox

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.binding.DeveloperOptionsDialogBinding
import app.dashboard.binding.FlipperBaseBinding
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.developermenu.DeveloperOptionsDialogFragment
import com.valviren.developermenu.DeveloperOptionsPasswordDialogFragment
import com.valviren.idleUntil
import com.valviren.launchApp
import com.valviren.sandbox.mainhost.SandboxHostFragment
import navigation.ValsaVelNavigator
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app started from its launcher, developer options opened as the shake opens them (past their password: none is
 * set remotely, so the empty one), their sandbox button, then the sandbox host's entry at [position]; the activity and
 * the main graph's host, once the entry's screen shows.
 */
fun openSandboxEntry(position: Int): Pair<ActivityController<MainActivity>, NavHostFragment> {
    val (controller, host) = startFromLauncher()
    openDeveloperOptions(host).deleteButton.performClick()
    idleUntil { (host.childFragmentManager.primaryNavigationFragment as? SandboxHostFragment)?.view != null }
    val list = host.childFragmentManager.primaryNavigationFragment!!.requireView() as RecyclerView
    list.measure(0, 0)
    list.layout(0, 0, 1080, 4000)
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idleUntil { host.childFragmentManager.primaryNavigationFragment.let { it !is SandboxHostFragment && it?.view != null } }
    return controller to host
}

/** The app started from its launcher: the activity and the main graph's host, once it has a destination. */
fun startFromLauncher(): Pair<ActivityController<MainActivity>, NavHostFragment> {
    val controller = launchApp()
    val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    idleUntil { host.navController.currentDestination != null }
    return controller to host
}

/** Developer options opened from [host]'s screen as the shake opens them, past their password (none set remotely: the empty one). */
fun openDeveloperOptions(host: NavHostFragment): DeveloperOptionsDialogBinding {
    GlobalContext.get().get<ValsaVelNavigator>().goToDebugDashboard(host.navController, host.navController.currentDestination!!.id)
    idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsPasswordDialogFragment && it.view != null } }
    DataBindingUtil.getBinding<FlipperBaseBinding>(
        host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsPasswordDialogFragment>().single().requireView()
    )!!.apply { textField.setText(""); button.performClick() }
    idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsDialogFragment && it.view != null } }
    return DataBindingUtil.getBinding(host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsDialogFragment>().single().requireView())!!
}

/** The screen that the main graph's host shows. */
val NavHostFragment.screen: Fragment get() = childFragmentManager.primaryNavigationFragment!!

fun close(controller: ActivityController<MainActivity>) {
    controller.pause().stop().destroy()
    shadowOf(Looper.getMainLooper()).idle()
}
