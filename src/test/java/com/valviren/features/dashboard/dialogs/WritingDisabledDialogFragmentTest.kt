package com.valviren.features.dashboard.dialogs

import android.content.Context
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.bindings.imagebutton.OneButtonDialogBinding
import com.valviren.R
import com.valviren.features.dashboard.dialogs.writingdisabled.WritingDisabledDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The writing-disabled dialog, a destination of the dashboard graph: its texts, and its button closing it. */
@RunWith(RobolectricTestRunner::class)
class WritingDisabledDialogFragmentTest {

    // Stand in for the fragment and dialog navigators: record destinations without creating fragments.
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Navigator.Name("dialog")
    class RecordingDialogNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun showsTheWritingTextsAndItsButtonClosesIt() {
        val context: Context = RuntimeEnvironment.getApplication()
        val navController = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(RecordingNavigator())
            navigatorProvider.addNavigator(RecordingDialogNavigator())
            setGraph(R.navigation.dashboard_host_nav_graph)
            navigate(R.id.writingDisabledDialog)
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        val dialog = WritingDisabledDialogFragment()
        dialog.viewLifecycleOwnerLiveData.observeForever { owner ->
            if (owner != null) Navigation.setViewNavController(dialog.requireView(), navController)
        }
        dialog.show(activity.supportFragmentManager, "writing_disabled")
        activity.supportFragmentManager.executePendingTransactions()

        val binding: OneButtonDialogBinding = DataBindingUtil.getBinding(dialog.requireView())!!
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.dialog_writing_disable_title), binding.item.titleView.text.toString())
        assertEquals(activity.getString(R.string.dialog_writing_disable_button), binding.item.actionButton.text.toString())

        binding.item.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.homeFragment, navController.currentDestination!!.id)
        assertFalse(dialog.isEnabled.value!!)
    }
}
