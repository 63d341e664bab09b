package com.valviren.features.certificatestore.certificategeneration.contact

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.binding6.CertificateImagePickerBinding
import app.certificate2.ContactInfoEvent
import app.certificate5.OrderPaymentApi
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.modules.features.certificatestore.listing.CertificateListingViewModel
import app.modules.features.certificatestore.listing.ViewState
import app.remote.service.PaymentOrderRepository
import com.google.android.material.textfield.TextInputLayout
import com.valviren.R
import com.valviren.features.certificatestore.CertificateStoreActivity
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment
import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment
import com.valviren.features.certificatestore.certificategeneration.verify.DialogCertificateVerifyFragment
import com.valviren.features.certificatestore.listing.CertificateListingDialogFragment
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.UserRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parcel.EventWrapper
import server.SignedInClient

/**
 * A printed certificate waiting for a postal address: the image picker's generation goes on to the contact dialog, whose
 * contact button writes to support and whose OK goes on to the verify dialog.
 */
@RunWith(RobolectricTestRunner::class)
class DialogCertificateContactFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun anAddressRequestShowsTheContactDialogWhoseOkGoesOnToVerify() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val userId = client.signUp("contact@example.com")
        runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "contact@example.com"
                override val isNewUser = true
            }, UserAttributes())
        }
        client.server.addSitting(userId, SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420)
        ))
        val orders = PaymentOrderRepository(koin.get(), OrderPaymentApi(client.auth, client.api))
        val order = runBlocking { (orders.createEmptyOrder("certificate-standard", userId, "gbp", "sitting-1") as ResultWrapper.Success).data }
        client.server.pay(order.orderId)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("englishscore://app/certificatestore?sittingId=sitting-1")).setPackage(app.packageName)
        val controller = Robolectric.buildActivity(CertificateStoreActivity::class.java, link).setup()
        idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.certificateListingDialog)
        idle()
        val listing = host.childFragmentManager.fragments.filterIsInstance<CertificateListingDialogFragment>().single()
        (listing.viewModel.value as CertificateListingViewModel).state.value =
            EventWrapper(ViewState.Open(CertificateListingItemRedirectBehaviour.CertificateGenerationRedirect("certificate-standard", "sitting-1")))
        idle()
        val namePicker = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>().single().requireView()
        namePicker.requireViewById<TextInputLayout>(R.id.first_name_input).editText!!.setText("Ada")
        namePicker.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!.setText("Lovelace")
        namePicker.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        namePicker.requireViewById<View>(R.id.button_next).performClick()
        repeat(5) { idle() }
        val picker = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateImagePickerFragment>().single()
        val model = DataBindingUtil.getBinding<CertificateImagePickerBinding>(picker.requireView())!!.imagePickerViewModel!!

        // The generation answers that the printed certificate needs a postal address (the interactor's AddressRequest for
        // a tier 3 order): the contact dialog takes the image picker's place, for the order.
        model.progress.value = EventWrapper(ContactInfoEvent(order.orderId))
        idle()
        assertEquals(R.id.certificateContactInfoDialog, host.navController.currentDestination?.id)
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateImagePickerFragment>())
        val contact = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateContactFragment>().single()
        assertEquals(order.orderId, contact.requireArguments().getString("orderId"))

        // The contact button opens an e-mail to support.
        contact.requireView().requireViewById<View>(R.id.btn_certificate_contact_info).performClick()
        val mail = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(app.getString(R.string.default_support_mailto), mail.dataString)
        assertEquals(app.getString(R.string.contact_info_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // OK goes on to the verify dialog for the order, in the contact dialog's place.
        contact.requireView().requireViewById<View>(R.id.btn_certificate_contact_ok).performClick()
        idle()
        assertEquals(R.id.certificateVerifyDialog, host.navController.currentDestination?.id)
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateContactFragment>())
        val verify = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateVerifyFragment>().single()
        assertEquals(order.orderId, verify.requireArguments().getString("orderId"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
