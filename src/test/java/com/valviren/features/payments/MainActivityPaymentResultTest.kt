package com.valviren.features.payments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.feature.list.PaymentOptionViewModel
import app.feature.list.TriggerPayTMPayment
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import certificatepage.CertificatePageFragment
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.openTheStore
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import com.valviren.features.payments.paymentproviderpickerdialog.PaymentProviderPickerDialogFragment
import com.valviren.features.payments.success.PaymentSuccessfulDialogFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import java.time.Duration
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer
import server.SignedInClient
import wallet.PaymentResult

/** The Google Pay and PayTM results that MainActivity hands to the payment picker that the store's buy opens in its graph. */
@RunWith(RobolectricTestRunner::class)
class MainActivityPaymentResultTest {
    private val client = SignedInClient()
    private val app = RuntimeEnvironment.getApplication()
    private val controller = launchApp()
    private val main = controller.get()
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @After
    fun stop() = client.stop()

    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** A signed-in user's pending order of the certificate of a scored sitting (made by the picker), and the picker that the store's buy enters for it, once it shows its child [shown]. */
    private fun openPicker(shown: Int = 1): Pair<PaymentProviderPickerDialogFragment, String> {
        idle()
        val userId = client.signUpUser("pay@example.com", UserAttributes())
        client.server.addSitting(userId, SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420)
        ))
        // The store's link opens the store in the main graph; its certificate's buy enters the payments graph.
        openTheStore(controller).childFragmentManager.fragments.filterIsInstance<CertificateStoreDialogFragment>().single().childFragmentManager.fragments
            .filterIsInstance<CertificatePageFragment>().single().binding.buyButton.performClick()
        idle()
        val picker = host.childFragmentManager.fragments.filterIsInstance<PaymentProviderPickerDialogFragment>().single()
        // The picker makes its order as it opens, then shows its options.
        idleUntil { picker.binding.flipper.displayedChild == shown }
        return picker to client.server.orders.keys.singleOrNull().orEmpty()
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    @Test
    fun aPaidPayTMResultConfirmsTheOrderAndShowsTheSuccessDialog() {
        val (picker, orderId) = openPicker()
        var shown = false
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is PaymentSuccessfulDialogFragment) shown = true
            }
        }, false)
        // With the PayTM app installed, the payment is handed to it for a result.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "net.one97.paytm"; versionName = "9.1.0" })
        picker.onPaymentEvent(TriggerPayTMPayment(PaymentMethodType.PAYTM_WALLET))
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val launched = shadowOf(main).nextStartedActivityForResult
        assertEquals(501, launched.requestCode)
        assertEquals("net.one97.paytm.AJRRechargePaymentActivity", launched.intent.component!!.className)
        client.server.pay(orderId)
        shadowOf(main).receiveResult(launched.intent, Activity.RESULT_OK, Intent().putExtra("response", "{\"STATUS\":\"TXN_SUCCESS\"}"))
        idleUntil { shown }
        assertTrue(shown)
        assertEquals(OrderStatus.SUCCESS, client.server.orders.getValue(orderId).status)
    }

    @Test
    fun thePickerShowsTheOrdersProductAndPriceInItsPriceRows() {
        val (picker, orderId) = openPicker()
        val order = client.server.orders.getValue(orderId)
        val shown = views(picker.binding.root).filterIsInstance<TextView>().map { it.text.toString() }
        // Both price rows (above and below the options) show the order's product and price; their button closes the picker.
        assertEquals(2, shown.count { it == order.productTitle })
        assertEquals(2, shown.count { it == "£" + order.orderPriceDetails!!.priceToPay })
        val closes = views(picker.binding.root).filterIsInstance<ImageButton>()
        assertEquals(2, closes.size)
        assertTrue(closes.all { it.drawable != null })
        closes.first().performClick()
        idle()
        assertEquals(R.id.certificateStoreDialog, host.navController.currentDestination?.id)
    }

    @Test
    fun aRefusedOrderShowsThePickersErrorViewWhoseRetryMakesTheOrder() {
        client.server.refusals["POST /order"] = AppServer.ApiException(500, "Unavailable")
        val (picker, _) = openPicker(shown = 2)
        // The error view says what went wrong; its button makes the order again.
        val error = views(picker.binding.flipper.currentView)
        val shown = error.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.containsAll(listOf(app.getString(R.string.dialog_error_generic_title), app.getString(R.string.generic_error_view_subtitle))))
        client.server.refusals.clear()
        error.filterIsInstance<Button>().single().performClick()
        idleUntil { picker.binding.flipper.displayedChild == 1 }
        assertEquals(1, client.server.orders.size)
    }

    @Test
    fun aGooglePayChargeThatTheProviderDoesNotConfirmShowsTheErrorAndLeavesTheOrderUnpaid() {
        val (picker, orderId) = openPicker()
        // Google Pay chosen as its row's click chooses it (the seed offers no Google Pay row: its availability check is held).
        val picked = picker.getPaymentViewModel()
        PaymentOptionViewModel(R.drawable.ic_payment_google_pay, "Google Pay", "gpay", PaymentMethodType.GOOGLE_PAY, picked.paymentEnabled, picked::onMethodSelected)
            .let { it.onMethodSelected(it) }
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        // The order is set up and the Google Pay sheet asked for; it hands back the card's payment data.
        val sheet = shadowOf(main).nextStartedActivityForResult
        assertEquals(53, sheet.requestCode)
        val paymentData = SafeParcelableSerializer.serializeToBytes(PaymentResult("{\"type\":\"card\"}"))
        shadowOf(main).receiveResult(sheet.intent, Activity.RESULT_OK, Intent().putExtra("com.google.android.gms.wallet.PaymentData", paymentData))
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        // The charge goes to the payment provider's confirmation with the order's client secret; it does not succeed.
        val confirmation = shadowOf(main).nextStartedActivityForResult
        assertTrue(confirmation.intent.getStringExtra("client_secret")!!.startsWith("${orderId}_secret_"))
        shadowOf(main).receiveResult(confirmation.intent, Activity.RESULT_OK, Intent())
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.gpay_payment_error_not_initiated), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.paymentProviderPickerDialog, host.navController.currentDestination?.id)
        assertEquals(OrderStatus.PENDING, client.server.orders.getValue(orderId).status)
    }

    @Test
    fun aPickerRestoredAfterItsViewModelIsGoneShowsItsOptionsOnTheSameOrder() {
        val (_, orderId) = openPicker()
        // The app is left and its activity destroyed ("don't keep activities"); a new one is built over its saved state.
        val saved = Bundle()
        controller.pause().stop().saveInstanceState(saved).destroy()
        val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(saved)
        fun picker() = (again.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<PaymentProviderPickerDialogFragment>().singleOrNull()
        idleUntil { picker()?.binding?.flipper?.displayedChild == 1 }
        assertEquals(1, picker()!!.binding.flipper.displayedChild)
        assertEquals(setOf(orderId), client.server.orders.keys)
    }
}
