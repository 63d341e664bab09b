package com.valviren.features.certificatestore.certificategeneration.presentation

import android.content.Intent
import android.net.Uri
import android.graphics.pdf.PdfRenderer
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.binding6.CertificateImagePickerBinding
import app.certificate4.UIContent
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
import com.valviren.features.certificatestore.listing.CertificateListingDialogFragment
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.UserRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException
import parcel.EventWrapper
import server.SignedInClient

/** A certificate made: the image picker's generation goes on to the presentation dialog with the certificate's file. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DialogCertificatePresentationFragmentTest.NotAPdf::class])
class DialogCertificatePresentationFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    /**
     * The platform's PDF renderer, which Robolectric cannot open a descriptor for: it refuses the document, as it does the
     * server replacement's (not a PDF).
     */
    @Implements(PdfRenderer::class)
    class NotAPdf {
        @Implementation
        protected fun __constructor__(input: ParcelFileDescriptor) {
            throw IOException("file not in PDF format or corrupted")
        }
    }

    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun aCertificateMadeIsPresented() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val userId = client.signUp("presentation@example.com")
        runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "presentation@example.com"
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
        val binding = DataBindingUtil.getBinding<CertificateImagePickerBinding>(picker.requireView())!!
        val model = binding.imagePickerViewModel!!

        // With a photo saved, "make my certificate" generates it on the server, which issues it at once: the presentation
        // dialog takes the image picker's place, for the order, with the downloaded certificate.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        model.certificateFilePath.value = photo.path
        model.certificateFileName.value = photo.name
        binding.saveButton.performClick()
        repeat(5) { idle() }
        assertEquals(R.id.certificatePresentationDialog, host.navController.currentDestination?.id)
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateImagePickerFragment>())
        val presentation = host.childFragmentManager.fragments.filterIsInstance<DialogCertificatePresentationFragment>().single()
        assertEquals(order.orderId, presentation.requireArguments().getString("orderId"))
        val shown = (presentation.binding.pdfViewModel!!.uiState.value as UIContent).data
        assertEquals(presentation.requireArguments().getString("certificatePath"), shown.certificatePath)
        assertTrue(File(shown.certificatePath).exists())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
