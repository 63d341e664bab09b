/*
 * Shows the payment error dialog inside the launched app against a local server started for each
 * test and stopped after it. The dialog is not reached by navigating: its class name is read from
 * the payments graph's destination, instantiated through the nav host's fragment factory and shown
 * on the activity's fragment manager. One test checks the labels, their vertical order and the
 * logo, then closes the dialog; the other asks for help and reads the event the view model emits.
 */
package com.valviren.features.payments.error

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.paymentbinding.PaymentErrorBinding
import app.paymentbinding.PaymentErrorBindingImpl
import app.viewmodel.PaymentErrorNone
import app.viewmodel.PaymentErrorViewModel
import androidx.databinding.DataBindingUtil
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.payments.PaymentDependencies
import com.valviren.idleUntil
import com.valviren.launchApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parcel.EventWrapper
import server.AppServer

/** The payment error dialog in the started app: a destination of the payments graph, its buttons on the app's Koin. */
@RunWith(RobolectricTestRunner::class)
class PaymentErrorDialogFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own running server.
     */
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    private fun showDialog(): Pair<MainActivity, PaymentErrorDialogFragment> {
        val activity = launchApp().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val payments = host.navController.graph.findNode(R.id.payments_nav_graph) as NavGraph
        val destination = payments.findNode(R.id.paymentErrorDialog)!!
        // The cast fails unless the destination is a dialog destination; its className names the
        // fragment class to build.
        val dialog = host.childFragmentManager.fragmentFactory.instantiate(activity.classLoader, (destination as androidx.navigation.fragment.DialogFragmentNavigator.Destination).className) as PaymentErrorDialogFragment
        dialog.show(activity.supportFragmentManager, null)
        // Flushing the transaction creates the dialog's view before returning, which the tests'
        // requireView calls need.
        activity.supportFragmentManager.executePendingTransactions()
        return activity to dialog
    }

    @Test
    fun theCloseButtonClosesTheDialog() {
        val (activity, dialog) = showDialog()
        val binding: PaymentErrorBinding = DataBindingUtil.getBinding(dialog.requireView())!!
        // Bindings are applied and the looper idled so that texts and laid-out positions are in
        // place before they are read.
        binding.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()
        // The button that closes says Close, the one that asks for help says Get help, and neither covers the other.
        assertEquals(activity.getString(R.string.payment_error_btn_close), binding.primaryButton.text.toString())
        assertEquals(activity.getString(R.string.payment_error_btn_help), binding.secondaryButton.text.toString())
        // Close sits below Get help: its top is at or under Get help's bottom.
        assertTrue(binding.primaryButton.top >= binding.secondaryButton.bottom)
        // The header's logo, whose tap closes the dialog too, shows its art.
        val logo = (binding as PaymentErrorBindingImpl).logoView
        // A width and height above zero show the logo was laid out, not merely given a drawable.
        assertTrue(logo.drawable != null && logo.width > 0 && logo.height > 0)
        binding.primaryButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun askingForHelpWithNoSignedInUserGivesNoContactAndClosesTheDialog() {
        val (activity, dialog) = showDialog()
        // ViewModelProvider returns the instance already stored for the dialog if one exists, so
        // the test watches the view model the button uses; the factory only builds one if none
        // exists yet.
        val viewModel = ViewModelProvider(dialog, PaymentDependencies.paymentErrorViewModelFactory)[PaymentErrorViewModel::class.java]
        val binding: PaymentErrorBinding = DataBindingUtil.getBinding(dialog.requireView())!!
        binding.executePendingBindings()
        assertTrue(dialog.isAdded)
        binding.secondaryButton.performClick()
        // The help lookup reports back later, so the test waits until an event is posted.
        idleUntil { viewModel.errors.value != null }
        assertNotNull(viewModel.errors.value)
        // The device's details need the signed-in user; with none, the lookup gives no contact.
        assertEquals(PaymentErrorNone.INSTANCE, (viewModel.errors.value as EventWrapper<*>).content)
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(dialog.isAdded)
    }
}
