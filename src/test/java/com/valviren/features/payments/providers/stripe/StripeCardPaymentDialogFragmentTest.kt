package com.valviren.features.payments.providers.stripe

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.feature.list.ItemViewHolder
import app.paymentbinding.CardPaymentBinding
import com.valviren.R
import com.valviren.features.payments.paymentproviderpickerdialog.PaymentProviderPickerDialogFragment
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import com.valviren.features.payments.success.PaymentSuccessfulArg
import com.valviren.features.payments.success.PaymentSuccessfulDialogFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.payment.models.OrderStatus
import java.time.Duration
import navigation.PaymentsPreflightCoordinator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.PaymentClient
import server.AppServer
import server.SignedInClient

/** The card payment dialog, opened from the payment picker as choosing the card opens it. */
@RunWith(RobolectricTestRunner::class)
class StripeCardPaymentDialogFragmentTest {
    private val client = SignedInClient()
    private val app = RuntimeEnvironment.getApplication()
    private val controller = launchApp()
    private val main get() = controller.get()
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @After
    fun stop() = client.stop()

    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Signs [email] up and opens the payment picker of the certificate of sitting-1, which orders it, then chooses the card:
     * gives the order's id and the card form.
     */
    private fun openCardForm(email: String): Pair<String, StripeCardPaymentDialogFragment> {
        idle()
        client.signUpUser(email, UserAttributes())
        GlobalContext.get().get<PaymentsPreflightCoordinator>().navigator.navigate(
            host.navController, host.navController.currentDestination!!.id,
            bundleOf("paymentArg" to ProductPaymentArg("sitting-1", "certificate-standard", "Certificate", "£25.00", "gbp"))
        )
        idle()
        // The picker makes the order as it opens, then lists the header, the voucher, then the product's card method: choose the card.
        val picker = host.childFragmentManager.fragments.filterIsInstance<PaymentProviderPickerDialogFragment>().single()
        idleUntil { picker.binding.flipper.displayedChild == 1 }
        val orderId = client.server.orders.keys.single()
        val list = picker.binding.paymentList
        (list.findViewHolderForAdapterPosition(2) as ItemViewHolder).binding.cardView.performClick()
        // The order's payment is set up on the server replacement, off the main thread; the card form opens then.
        idleUntil { host.navController.currentDestination?.id == R.id.stripeCardDialog }
        idle()
        return orderId to host.childFragmentManager.fragments.filterIsInstance<StripeCardPaymentDialogFragment>().single()
    }

    /** Types a valid card into the card form. */
    private fun typeCard(binding: CardPaymentBinding) {
        val fields = (0 until binding.cardWidget.childCount).map { binding.cardWidget.getChildAt(it) as EditText }
        fields[0].setText("4242424242424242"); fields[1].setText("12/40"); fields[2].setText("123")
        idle()
    }

    @Test
    fun choosingTheCardOpensTheCardFormUnderThePriceAndItsConfirmationLeavesTheOrderUnpaid() {
        val (orderId, dialog) = openCardForm("card@example.com")
        assertEquals(R.id.stripeCardDialog, host.navController.currentDestination?.id)
        val binding = DataBindingUtil.getBinding<CardPaymentBinding>(dialog.requireView())!!
        assertTrue(binding.headerBinding.providerModel != null)
        // The order has no discount: its one price shows, not struck out beside itself.
        assertEquals("\u00a325.00", binding.headerBinding.priceView.text.toString())
        // The form is as wide as a dialog on the screen: its header's close button stands clear of the product and its price.
        val header = binding.headerBinding
        assertTrue(dialog.requireDialog().window!!.decorView.width >= dialog.resources.displayMetrics.widthPixels * 0.95)
        assertTrue(header.button.left >= maxOf(header.titleView.right, header.priceView.right))
        assertEquals(0, binding.viewAnimator.displayedChild)
        assertFalse(binding.submitButton.isEnabled)

        // A valid card enables the pay button; its confirmation charges nothing, so the order stays unpaid.
        typeCard(binding)
        assertTrue(binding.submitButton.isEnabled)
        binding.submitButton.performClick()
        idle()
        assertEquals(OrderStatus.PENDING, client.server.orders.getValue(orderId).status)
        assertEquals(0, binding.viewAnimator.displayedChild)
    }

    @Test
    fun aCardPaymentThatSucceedsGoesOnToTheSuccessDialogForItsSittingAndProduct() {
        val (orderId, dialog) = openCardForm("card-paid@example.com")
        var success: PaymentSuccessfulArg? = null
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is PaymentSuccessfulDialogFragment) success = f.requireArguments().getParcelable("paymentArg")
            }
        }, false)

        // The provider confirms the charge (the order is paid) and its confirmation screen answers that the payment succeeded:
        // the success dialog follows, for the order's sitting and product.
        client.server.pay(orderId)
        @Suppress("DEPRECATION")
        dialog.onActivityResult(PaymentClient.PAYMENT_REQUEST_CODE, Activity.RESULT_OK,
            Intent().putExtra(PaymentClient.EXTRA_OUTCOME, PaymentClient.OUTCOME_SUCCEEDED))
        idleUntil { success != null }
        assertEquals(PaymentSuccessfulArg("sitting-1", "certificate-standard"), success)
    }

    @Test
    fun aCardOrderThatCannotBeSetUpShowsThePaymentError() {
        val dialog = openCardForm("card-refused@example.com").second
        val binding = DataBindingUtil.getBinding<CardPaymentBinding>(dialog.requireView())!!

        // The server refuses the card order's payment: the payment error dialog shows over the card form.
        client.server.refusals["PUT /order"] = AppServer.ApiException(500, "Unavailable")
        typeCard(binding)
        binding.submitButton.performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.paymentErrorDialog }
        assertEquals(R.id.paymentErrorDialog, host.navController.currentDestination?.id)
    }

    @Test
    fun aCardThatTheConfirmationDeclinesShowsThePaymentError() {
        val dialog = openCardForm("card-declined@example.com").second

        // The provider's confirmation screen answers that the card was declined: the payment error shows over the card form.
        @Suppress("DEPRECATION")
        dialog.onActivityResult(PaymentClient.PAYMENT_REQUEST_CODE, Activity.RESULT_OK,
            Intent().putExtra(PaymentClient.EXTRA_OUTCOME, PaymentClient.OUTCOME_FAILED))
        idleUntil { host.navController.currentDestination?.id == R.id.paymentErrorDialog }
        assertEquals(R.id.paymentErrorDialog, host.navController.currentDestination?.id)
    }
}
