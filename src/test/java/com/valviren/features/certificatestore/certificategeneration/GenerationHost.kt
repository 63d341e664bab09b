package com.valviren.features.certificatestore.certificategeneration

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.certificate5.OrderPaymentApi
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.modules.features.certificatestore.listing.CertificateListingViewModel
import app.modules.features.certificatestore.listing.ViewState
import app.remote.service.PaymentOrderRepository
import certificatepage.CertificatePageFragment
import com.google.android.material.textfield.TextInputLayout
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment
import com.valviren.features.certificatestore.listing.CertificateListingDialogFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.afterTheSplash
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour
import com.valviren.mpp.domain.core.models.ResultWrapper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import parcel.EventWrapper
import server.SignedInClient

fun idleGeneration() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

/**
 * Sends the store's link for sitting-1 to the running app, which opens the store in its graph, and waits until the store's
 * product shows its price (from the server replacement, off the main thread); gives the main host.
 */
fun openTheStore(controller: ActivityController<MainActivity>): NavHostFragment {
    controller.newIntent(Intent(Intent.ACTION_VIEW,
        Uri.parse("englishscore://app/certificatestore?sittingId=sitting-1")).setPackage(RuntimeEnvironment.getApplication().packageName))
    val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    idleUntil { host.childFragmentManager.fragments.filterIsInstance<CertificateStoreDialogFragment>().singleOrNull()?.childFragmentManager
        ?.fragments?.filterIsInstance<CertificatePageFragment>()?.singleOrNull()?.view?.findViewById<TextView>(R.id.certificate_price)?.text?.isNotEmpty() == true }
    return host
}

/**
 * Sends the store's link for sitting-1 to the running app, which opens the store in its graph, then opens the store's
 * listing; gives the main host.
 */
fun openTheListing(controller: ActivityController<MainActivity>): NavHostFragment {
    controller.newIntent(Intent(Intent.ACTION_VIEW,
        Uri.parse("englishscore://app/certificatestore?sittingId=sitting-1")).setPackage(RuntimeEnvironment.getApplication().packageName))
    val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    idleUntil { host.navController.currentDestination?.id == R.id.certificateStoreDialog }
    host.navController.navigate(R.id.certificateListingDialog)
    return host
}

/**
 * A user with a graded sitting and a paid certificate order, in the store that its link opens, whose listing opens the
 * order's generation: the name picker shows. [enterName] confirms a name there, after which the product asks its photo.
 */
class GenerationHost(client: SignedInClient, email: String) {
    val controller = launchApp().afterTheSplash()

    val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    val order = run {
        val koin = GlobalContext.get()
        val userId = client.signUpUser(email, UserAttributes())
        client.server.addSitting(userId, SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420)
        ))
        val orders = PaymentOrderRepository(koin.get(), OrderPaymentApi(client.auth, client.api))
        runBlocking { (orders.createEmptyOrder("certificate-standard", userId, "gbp", "sitting-1") as ResultWrapper.Success).data }
            .also { client.server.pay(it.orderId) }
    }

    init {
        openTheListing(controller)
        idleGeneration()
        // A bought row whose certificate is not made yet opens its generation (the listing's Open state, as its row's
        // redirect gives it).
        val listing = host.childFragmentManager.fragments.filterIsInstance<CertificateListingDialogFragment>().single()
        (listing.viewModel.value as CertificateListingViewModel).state.value =
            EventWrapper(ViewState.Open(CertificateListingItemRedirectBehaviour.CertificateGenerationRedirect("certificate-standard", "sitting-1")))
        idleGeneration()
    }

    fun enterName() {
        val namePicker = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>().single().requireView()
        namePicker.requireViewById<TextInputLayout>(R.id.first_name_input).editText!!.setText("Ada")
        namePicker.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!.setText("Lovelace")
        namePicker.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idleGeneration()
        namePicker.requireViewById<View>(R.id.button_next).performClick()
        // The name goes to the user on the server replacement, off the main thread; the photo is asked then.
        idleUntil { host.navController.currentDestination?.id == R.id.certificateImagePicker }
        idleGeneration()
    }
}
