/*
 * Exercises the certificate store and its payment flow in the full app under Robolectric, against
 * a local app server reached through a signed-in client. Each test launches the app, passes the
 * splash, signs up a user with one completed, graded sitting, and opens the store through its
 * link. openPicker then taps buy and waits for the payment picker's options. Tests drive the
 * screens through bindings, view holders and view-model calls, and read results back from the
 * server's orders and the navigation controller. Because work runs on background threads and in
 * delayed main-thread posts, waiting mixes real sleeps with advancing the main looper.
 */
package com.valviren.features.certificatestore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.currency.CertificateStoreViewModel as CurrencyStoreViewModel
import app.feature.list.CardViewHolder
import app.feature.list.ItemViewHolder
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import certificatepage.CertificatePageFragment
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.openTheStore
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import com.valviren.features.payments.paymentproviderpickerdialog.PaymentProviderPickerDialogFragment
import com.valviren.features.payments.providers.stripe.StripeCardPaymentDialogFragment
import com.valviren.features.payments.success.PaymentSuccessfulDialogFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.afterTheSplash
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.usecases.orderhandling.StripePaymentFailureErrorWrapper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payment.voucher.VoucherLoadingState
import payments.PaymentClient
import server.AppServer
import server.SignedInClient

/** The certificate store, the start of its graph in the main graph, for a signed-in user's scored sitting. */
@RunWith(RobolectricTestRunner::class)
class CertificateStoreDialogFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    /**
     * Each round sleeps 20 ms of real time for background threads, then advances the main looper
     * by 100 ms so delayed posts run. Thirty rounds give about 0.6 s of real time and 3 s of
     * looper time.
     */
    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * The user is signed up only after the splash has passed, then given a completed sitting
     * graded with a score of 420, which the store is opened for.
     */
    private fun openStore(overTheHome: Boolean = false): NavHostFragment {
        val main = launchApp()
        main.afterTheSplash()
        val userId = client.signUpUser("store@example.com", UserAttributes())
        client.server.addSitting(userId, SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420)
        ))
        val host = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // With [overTheHome] the signed-up user's home shows first, as the session's start takes it.
        if (overTheHome) host.navController.navigate(R.id.deviceUpdateMissedNavGraph).also { idle() }
        // The store's link reaches the running app, which resolves it and opens the store in its graph.
        return openTheStore(main)
    }

    @Test
    fun theStoreLinkShowsTheSittingsCertificateAtItsPrice() {
        val host = openStore()
        assertEquals(R.id.certificateStoreDialog, host.navController.currentDestination?.id)
        val store = host.childFragmentManager.fragments.filterIsInstance<CertificateStoreDialogFragment>().single()
        val page = store.childFragmentManager.fragments.filterIsInstance<CertificatePageFragment>().single()
        assertEquals("Certificate", page.binding.certificateName.text.toString())
        assertEquals("£25.00", page.binding.certificatePrice.text.toString())
        // No SIM country: the picker lists the catalogue's generic currencies (CertificateStoreUseCaseImpl's eur, gbp, usd), its default selected.
        val currencies = ViewModelProvider(store)[CurrencyStoreViewModel::class.java]
        // Currencies load asynchronously, so the test waits until one is selected.
        idleUntil { currencies.selectedCurrency.value != null }
        assertEquals(listOf("gbp"), currencies.currencyItems.value!!.map { it.currencyISO })
        assertEquals("gbp", currencies.selectedCurrency.value!!.currencyISO)
    }

    @Test
    fun aCurrencyChosenInThePickerPricesTheCertificateInIt() {
        // A SIM in India: the price is in the picker's local currency, first and selected, the rupee (CertificateStoreUseCaseImpl);
        // the picker lists it and the pound; its rows are laid out by its list's layout manager.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("in")
        val store = openStore().childFragmentManager.fragments.filterIsInstance<CertificateStoreDialogFragment>().single()
        val page = store.childFragmentManager.fragments.filterIsInstance<CertificatePageFragment>().single()
        // The price first appears in rupees, so the wait is for that text.
        idleUntil { page.binding.certificatePrice.text.toString() == "\u20b9999" }
        assertEquals("\u20b9999", page.binding.certificatePrice.text.toString())
        val currencies = store.requireView().requireViewById<RecyclerView>(R.id.currency_list)
        // The list is measured and laid out by hand at 1000 by 1000 pixels so the RecyclerView
        // binds its rows; without a layout pass it has no view holders to find.
        currencies.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        currencies.layout(0, 0, 1000, 1000)
        // Position 1 is the second row, since the local currency comes first.
        val pound = currencies.findViewHolderForAdapterPosition(1)?.itemView as TextView?
        assertEquals("\u00a3 Gbp", pound?.text?.toString())
        pound!!.performClick()
        idleUntil { page.binding.certificatePrice.text.toString() == "\u00a325.00" }
        assertEquals("\u00a325.00", page.binding.certificatePrice.text.toString())
    }

    /**
     * Taps buy on the store's page and returns the single picker once its flipper shows child 1.
     */
    private fun openPicker(host: NavHostFragment): PaymentProviderPickerDialogFragment {
        val store = host.childFragmentManager.fragments.filterIsInstance<CertificateStoreDialogFragment>().single()
        store.childFragmentManager.fragments.filterIsInstance<CertificatePageFragment>().single().binding.buyButton.performClick()
        idle()
        // The picker makes the certificate's order as it opens, then shows its options.
        return host.childFragmentManager.fragments.filterIsInstance<PaymentProviderPickerDialogFragment>().single()
            .also { picker -> idleUntil { picker.binding.flipper.displayedChild == 1 } }
    }

    @Test
    fun buyOpensThePaymentPickerWithTheCertificatesProviders() {
        val host = openStore()
        val picker = openPicker(host)
        assertEquals(R.id.paymentProviderPickerDialog, host.navController.currentDestination?.id)
        // The header, the voucher first, then the product's card method that the catalogue allows.
        val list = picker.binding.paymentList
        assertEquals(
            listOf(R.layout.item_payment_method_header, R.layout.item_payment_method_voucher_input, R.layout.item_payment_method),
            (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }
        )
        assertEquals("Card", (list.findViewHolderForAdapterPosition(2) as ItemViewHolder).binding.titleView.text.toString())
    }

    @Test
    fun aVoucherTypedInThePickerIsRefusedUnlessIssuedAndAPaidOrderContinuesToTheCertificate() {
        val host = openStore()
        val picker = openPicker(host)
        // Opening the picker created exactly one order, whose id the later checks use.
        val orderId = client.server.orders.keys.single()
        val row = (picker.binding.paymentList.findViewHolderForAdapterPosition(1) as CardViewHolder).binding.voucherInputView
        val flipper = row.requireViewById<ViewFlipper>(R.id.va_voucher_group)
        // Revealing the input flips the voucher group from its first child to the input at child
        // 1.
        row.requireViewById<View>(R.id.btn_reveal_input).performClick()
        idle()
        assertEquals(1, flipper.displayedChild)
        // The keyboard's Done sends no blank code, as its button does not (the held compiled editor listener, kind 1).
        row.requireViewById<EditText>(R.id.et_voucher_input_edit_text).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        idle()
        // The title still reads the plain input prompt, so no error from a blank submission was
        // shown.
        assertEquals(row.resources.getString(R.string.payment_picker_voucher_input_title),
            row.requireViewById<TextView>(R.id.tv_voucher_input_title).text.toString())
        // Types a code, taps submit, waits until the voucher state is no longer loading, then
        // idles so the row redraws.
        fun submit(code: String) {
            row.requireViewById<EditText>(R.id.et_voucher_input_edit_text).setText(code)
            row.requireViewById<View>(R.id.btn_submit).performClick()
            idleUntil { picker.sharedViewModel.uiStateLiveData.value !is VoucherLoadingState }
            idle()
        }
        // An unknown code turns the title into the not-recognized message.
        submit("NOPE")
        assertEquals(row.resources.getString(R.string.payment_picker_voucher_error_code_not_recognized),
            row.requireViewById<TextView>(R.id.tv_voucher_input_title).text.toString())
        // Once the server has issued the code, the same form accepts it: the order is paid and the
        // flipper moves to its success child, 2.
        client.server.issueVoucher("FREE1")
        submit("FREE1")
        assertEquals(OrderStatus.SUCCESS, client.server.orders.getValue(orderId).status)
        assertEquals(2, flipper.displayedChild)
        flipper.getChildAt(2)!!.requireViewById<View>(R.id.btn_continue).performClick()
        idle()
        // Continue leads into the certificate-generation graph, checked through the current
        // destination's parent graph.
        assertEquals(R.id.certificate_generation_nav_graph, host.navController.currentDestination?.parent?.id)
    }

    @Test
    fun googlePayAsksForThePendingOrdersPriceAndAFailedPaymentLeavesItUnpaid() {
        val picker = openPicker(openStore())
        val orderId = client.server.orders.keys.single()
        // The picker's payment view model's interactor is called directly, with runBlocking
        // running its suspend functions on the test thread.
        val interactor = picker.paymentViewModel2.interactor
        val request = JSONObject((runBlocking { interactor.initialisePaymentRequest() } as ResultWrapper.Success).data.requestJson)
        val transaction = request.getJSONObject("transactionInfo")
        // The request JSON's transaction info must carry the pending order's price and currency:
        // 25.00 in GBP.
        assertEquals("25.00" to "GBP", transaction.getString("totalPrice") to transaction.getString("currencyCode"))
        val tokenization = request.getJSONArray("allowedPaymentMethods").getJSONObject(0).getJSONObject("tokenizationSpecification")
        assertEquals("pk_live_local", tokenization.getJSONObject("parameters").getString("stripe:publishableKey"))
        // Completing with success false and a decline message yields the payment-failure error,
        // and the server's order stays pending.
        assertTrue(runBlocking { interactor.completePaymentRequest(false, "Card declined") } is StripePaymentFailureErrorWrapper)
        assertEquals(OrderStatus.PENDING, client.server.orders.getValue(orderId).status)
    }

    @Test
    fun thePickersSuccessShowsTheSuccessDialogWhichClosesThePaymentsOnceThePurchaseIsHandedOn() {
        val host = openStore()
        val picker = openPicker(host)
        var shown = false
        // Records whether the success dialog was showing when it resumed, because it may have
        // closed again by the time the test looks. Passing false limits the callback to the host's
        // direct children.
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment) {
                if (f is PaymentSuccessfulDialogFragment) shown = f.requireDialog().isShowing
            }
        }, false)
        // The picker's own way to the success dialog (its Google Pay and PayTM result observer is held).
        picker.onPaymentArgNavigation()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown)
        // The purchase is handed on (the store review's request); COMPLETED closes the payments graph.
        repeat(50) { if (host.navController.currentDestination?.id != R.id.certificateStoreDialog) idle() }
        assertEquals(R.id.certificateStoreDialog, host.navController.currentDestination?.id)
    }

    @Test
    fun thePickersSuccessOverTheHomeClosesTheStoreWithThePayments() {
        // The store's link reaches the app on its home: the success dialog replaces the store over the home (SittingNavigator's
        // pop to the dashboard host), and once the purchase is handed on the home shows.
        val host = openStore(overTheHome = true)
        openPicker(host).onPaymentArgNavigation()
        // Here the store, its payments and the success dialog all give way to the dashboard host
        // as the current destination.
        repeat(50) { if (host.navController.currentDestination?.id != R.id.dashboardHostFragment) idle() }
        assertEquals(R.id.dashboardHostFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aCardPaymentOverTheHomeClosesTheStoreWithThePayments() {
        // The card's success goes on to the success dialog as the picker's does: the store closes under it, the home shows.
        val host = openStore(overTheHome = true)
        // The card row at position 2 is tapped below, which navigates to the card payment dialog.
        val list = openPicker(host).binding.paymentList
        val orderId = client.server.orders.keys.single()
        (list.findViewHolderForAdapterPosition(2) as ItemViewHolder).binding.cardView.performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.stripeCardDialog }
        idle()
        // The server marks the order paid before the card result is delivered, so the order is
        // already paid when the app handles the success.
        client.server.pay(orderId)
        // The dialog's deprecated onActivityResult is called with the payment request code,
        // RESULT_OK and a succeeded outcome extra, as the card payment screen's return would
        // deliver them.
        @Suppress("DEPRECATION")
        host.childFragmentManager.fragments.filterIsInstance<StripeCardPaymentDialogFragment>().single().onActivityResult(
            PaymentClient.PAYMENT_REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra(PaymentClient.EXTRA_OUTCOME, PaymentClient.OUTCOME_SUCCEEDED))
        repeat(50) { if (host.navController.currentDestination?.id != R.id.dashboardHostFragment) idle() }
        assertEquals(R.id.dashboardHostFragment, host.navController.currentDestination?.id)
    }

    /** The catalogue failing shows its error in a toast and the store's error view, whose retry loads the store once the server answers. */
    @Test
    fun aCatalogueThatFailsToLoadShowsItsErrorWhoseRetryLoadsTheStore() {
        val main = launchApp()
        main.afterTheSplash()
        val userId = client.signUpUser("store@example.com", UserAttributes())
        client.server.addSitting(userId, SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420)
        ))
        // The server fails the catalogue (GET /products) as the store's link opens the store.
        client.server.refusals["GET /products"] = AppServer.ApiException(500, "Unavailable")
        // The store's deep link, carrying the sitting's id and limited to the app's package, is
        // delivered to the running activity as a new intent.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("englishscore://app/certificatestore?sittingId=sitting-1"))
            .setPackage(RuntimeEnvironment.getApplication().packageName))
        // The toast carries the server's refusal message.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Unavailable"))
        val host = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val store = host.childFragmentManager.fragments.filterIsInstance<CertificateStoreDialogFragment>().single().requireView()
        idleUntil { store.requireViewById<View>(R.id.frame_error).isShown }
        // Once the error view shows, the loading view is gone.
        assertEquals(View.GONE, store.requireViewById<View>(R.id.frame_loading).visibility)

        // With the refusal cleared, the next catalogue request succeeds.
        client.server.refusals.clear()
        // The retry is found by its text inside the error view, taking the first match that is a
        // Button.
        ArrayList<View>().also { store.requireViewById<View>(R.id.frame_error).findViewsWithText(it,
            store.context.getString(R.string.generic_error_view_button), View.FIND_VIEWS_WITH_TEXT) }.first { it is android.widget.Button }.performClick()
        // The coordinator becoming visible means the store's content has replaced the error view.
        idleUntil { store.requireViewById<View>(R.id.coordinator).visibility == View.VISIBLE }
        assertEquals(View.GONE, store.requireViewById<View>(R.id.frame_error).visibility)
        assertTrue(store.requireViewById<View>(R.id.close_button).isShown)
    }
}
