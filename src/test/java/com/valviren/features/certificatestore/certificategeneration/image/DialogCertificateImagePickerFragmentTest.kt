package com.valviren.features.certificatestore.certificategeneration.image

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.binding6.CertificateImagePickerBinding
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
import org.robolectric.annotation.GraphicsMode
import parcel.EventWrapper
import server.SignedInClient

/** The certificate's photo: a product that needs one goes on from the name picker to the image picker, which opens the camera on its file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogCertificateImagePickerFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun theNameConfirmedOpensTheImagePickerWhichOpensTheCamera() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val userId = client.signUp("photo@example.com")
        runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "photo@example.com"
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

        // The product needs a photo: the image picker takes the name picker's place.
        assertEquals(R.id.certificateImagePicker, host.navController.currentDestination?.id)
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>())
        val picker = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateImagePickerFragment>().single()
        val binding = DataBindingUtil.getBinding<CertificateImagePickerBinding>(picker.requireView())!!
        assertEquals(View.VISIBLE, binding.buttonChoose.visibility)
        assertEquals(View.GONE, binding.saveButton.visibility)

        // With the camera allowed, choosing opens the camera on a file of the app's own.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        binding.buttonChoose.performClick()
        val started = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        val output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        val photo = File(binding.imagePickerViewModel!!.certificateFilePath.value!!)
        assertEquals("content://com.valviren.fileprovider/pictures/" + photo.name, output.toString())
        assertTrue(photo.exists())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
