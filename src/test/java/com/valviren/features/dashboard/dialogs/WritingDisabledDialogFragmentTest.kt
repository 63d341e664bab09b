/*
 * Shows the writing-disabled dialog alone in a bare FragmentActivity, with a recording nav
 * controller placed at the dialog's destination in the dashboard host graph. After the show is
 * executed, the dialog's bound title and button texts are checked against string resources.
 * Clicking the button and idling the looper must leave the controller at the home and the dialog's
 * isEnabled value false.
 */
package com.valviren.features.dashboard.dialogs

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.bindings.imagebutton.OneButtonDialogBinding
import com.valviren.R
import com.valviren.features.authentication.auth.email.signin.navigatingWith
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import com.valviren.features.dashboard.dialogs.writingdisabled.WritingDisabledDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The writing-disabled dialog, a destination of the dashboard graph: its texts, and its button closing it. */
@RunWith(RobolectricTestRunner::class)
class WritingDisabledDialogFragmentTest {
    @Test
    fun showsTheWritingTextsAndItsButtonClosesIt() {
        val navController = recordingNavController(R.id.writingDisabledDialog, graph = R.navigation.dashboard_host_nav_graph)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup, so views inflated in the activity get a
        // MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        val dialog = WritingDisabledDialogFragment()
        // The dialog navigates with this controller, whose destination the test reads after the
        // click.
        dialog.navigatingWith(navController)
        dialog.show(activity.supportFragmentManager, "writing_disabled")
        // Runs the show at once, so requireView has a view to return.
        activity.supportFragmentManager.executePendingTransactions()

        val binding: OneButtonDialogBinding = DataBindingUtil.getBinding(dialog.requireView())!!
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.dialog_writing_disable_title), binding.item.titleView.text.toString())
        assertEquals(activity.getString(R.string.dialog_writing_disable_button), binding.item.actionButton.text.toString())

        binding.item.actionButton.performClick()
        // Idling runs the work the click posted to the main looper before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.homeFragment, navController.currentDestination!!.id)
        // The !! throws if isEnabled holds no value.
        assertFalse(dialog.isEnabled.value!!)
    }
}
