package com.valviren.features.payments.providers.tordaria

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.feature.list.TriggerTordaRiaPayment
import com.valviren.R
import com.valviren.features.payments.paymentproviderpickerdialog.PaymentProviderPickerDialogFragment
import com.valviren.features.payments.paymentproviderpickerdialog.ProductPaymentArg
import com.valviren.features.payments.success.PaymentSuccessfulDialogFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import eventlogging.EventLogger
import java.net.URL
import java.time.Duration
import java.util.Currency
import navigation.PaymentsPreflightCoordinator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The payment wall, opened from the payment picker as choosing its provider opens it. */
@RunWith(RobolectricTestRunner::class)
class TordaRiaDialogFragmentTest {
    private val client = SignedInClient()
    private val app = RuntimeEnvironment.getApplication()
    private val main = launchApp().get()
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @After
    fun stop() = client.stop()

    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** What the loaded page tells the wall, as the web view would run its script (Robolectric's runs none). */
    private fun runPage(wall: TordaRiaDialogFragment) {
        val webView = shadowOf(wall.binding.webView)
        val bridge = webView.getJavascriptInterface("ESAndroid")
        Regex("ESAndroid\\.onPaymentEvent\\(\"([^\"]*)\"\\)").findAll(URL(webView.lastLoadedUrl).readText()).forEach {
            bridge.javaClass.getMethod("onPaymentEvent", String::class.java).invoke(bridge, it.groupValues[1])
        }
        idle()
    }

    @Test
    fun choosingTheProviderLoadsTheOrdersPageAndOnlyAPaidOrderGoesOnToTheSuccessDialog() {
        idle()
        client.signUpUser("wall@example.com", UserAttributes())
        GlobalContext.get().get<PaymentsPreflightCoordinator>().navigator.navigate(
            host.navController, host.navController.currentDestination!!.id,
            bundleOf("paymentArg" to ProductPaymentArg("sitting-1", "certificate-standard", "Certificate", "£25.00", "gbp"))
        )
        idle()
        // The picker makes the certificate's order as it opens, then shows its options.
        val picker = host.childFragmentManager.fragments.filterIsInstance<PaymentProviderPickerDialogFragment>().single()
        idleUntil { picker.binding.flipper.displayedChild == 1 }
        val orderId = client.server.orders.keys.single()
        var success: PaymentSuccessfulDialogFragment? = null
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is PaymentSuccessfulDialogFragment) success = f
            }
        }, false)
        picker.onPaymentEvent(TriggerTordaRiaPayment(PaymentMethodType.TORDARIA_TEST))
        // The payment starts on the server replacement, off the main thread; the wall loads the order's page then.
        idleUntil { host.childFragmentManager.fragments.filterIsInstance<TordaRiaDialogFragment>()
            .any { runCatching { shadowOf(it.binding.webView).lastLoadedUrl == "${client.server.baseUrl}checkout/$orderId" }.getOrDefault(false) } }

        // The wall shows its page: the order's checkout at the server.
        val wall = host.childFragmentManager.fragments.filterIsInstance<TordaRiaDialogFragment>().single()
        assertEquals(R.id.tordaRiaDialog, host.navController.currentDestination?.id)
        assertEquals("${client.server.baseUrl}checkout/$orderId", shadowOf(wall.binding.webView).lastLoadedUrl)
        assertEquals(1, wall.binding.flipper.displayedChild)

        // An unpaid order's page tells nothing: the wall stays and the order stays unpaid.
        runPage(wall)
        assertEquals(R.id.tordaRiaDialog, host.navController.currentDestination?.id)
        assertEquals(OrderStatus.PENDING, client.server.orders.getValue(orderId).status)
        assertFalse(success != null)

        // Once paid, its page reports the payment and the wall hands the order's ids to the success dialog.
        client.server.pay(orderId)
        runPage(wall)
        idleUntil { success != null }
        assertTrue(success != null)
        assertEquals("sitting-1", success!!.requireArguments().getParcelable<com.valviren.features.payments.success.PaymentSuccessfulArg>("paymentArg")!!.sittingId)
        // The purchase reaches Facebook in the order's currency (the catalogue's "gbp"), not the device locale's.
        assertEquals(Currency.getInstance("GBP"), EventLogger.events.single { it.name == "fb_mobile_purchase" }.currency)
    }
}
