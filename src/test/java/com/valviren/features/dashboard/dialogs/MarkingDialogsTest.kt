/*
 * Shows each dialog fragment in a plain FragmentActivity, with a recording nav controller placed
 * on the dialog's destination in the dashboard host graph. It then reads the dialog's texts
 * through data binding and clicks its button. show must run before the binding is read, because
 * the view exists only after the show transaction executes. assertShowsAndCloses checks the title
 * and button strings and that the click leaves the controller on the home destination.
 */
package com.valviren.features.dashboard.dialogs

import android.content.Context
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.bindings.imagebutton.ImageItemBinding
import app.dashboard.databinding.BaseImageOneButtonBinding
import app.dashboard.databinding.ViewImageFrameBinding
import com.valviren.R
import com.valviren.features.authentication.auth.email.signin.navigatingWith
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import com.valviren.features.dashboard.dialogs.spokendisabled.SpokenDisabledDialogFragment
import com.valviren.features.dashboard.dialogs.waitingformarking.WaitingForMarkingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The speaking-disabled and waiting-for-marking dialogs, destinations of the dashboard graph: their texts, and their buttons closing them. */
@RunWith(RobolectricTestRunner::class)
class MarkingDialogsTest {
    private fun show(dialog: DialogFragment, destination: Int): NavHostController {
        val context: Context = RuntimeEnvironment.getApplication()
        // The controller starts on the dialog's own destination, so closing the dialog has
        // somewhere to return to.
        val navController = recordingNavController(destination, graph = R.navigation.dashboard_host_nav_graph)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // Set before create, so the theme applies when the dialog's views are inflated.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // Created and started, not resumed: the dialog's view exists once the activity has started.
        val activity = controller.create().start().get()
        // Called before show, so the controller is attached ahead of the dialog being added.
        dialog.navigatingWith(navController)
        dialog.show(activity.supportFragmentManager, "dialog")
        // Runs show's commit at once, so requireView works as soon as this returns.
        activity.supportFragmentManager.executePendingTransactions()
        return navController
    }

    private fun assertShowsAndCloses(item: ImageItemBinding, navController: NavHostController, title: Int, button: Int) {
        val context: Context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(title), item.titleView.text.toString())
        assertEquals(context.getString(button), item.actionButton.text.toString())
        item.actionButton.performClick()
        // Drains the main looper, so the work posted by the click has run before the destination
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Closing means the controller has left the dialog's destination and landed on home.
        assertEquals(R.id.homeFragment, navController.currentDestination!!.id)
    }

    @Test
    fun spokenDisabledShowsTheSpeakingTextsAndItsButtonClosesIt() {
        val dialog = SpokenDisabledDialogFragment()
        val navController = show(dialog, R.id.spokenDisabledDialog)
        val binding: ViewImageFrameBinding = DataBindingUtil.getBinding(dialog.requireView())!!
        binding.executePendingBindings()
        assertShowsAndCloses(binding.viewImageOneButton, navController, R.string.dialog_spoken_disable_title, R.string.dialog_spoken_disable_button)
        // After the click, the dialog's isEnabled value reads false.
        assertFalse(dialog.isEnabled.value!!)
    }

    @Test
    fun waitingForMarkingShowsItsTextsAndItsButtonClosesIt() {
        val dialog = WaitingForMarkingDialogFragment()
        val navController = show(dialog, R.id.waitingForMarkingDialog)
        val binding: BaseImageOneButtonBinding = DataBindingUtil.getBinding(dialog.requireView())!!
        binding.executePendingBindings()
        assertShowsAndCloses(binding.includedBinding, navController, R.string.dialog_waiting_for_marking_title, R.string.dialog_waiting_for_marking_button)
    }
}
