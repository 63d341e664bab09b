package com.valviren.features.certificatestore.certificategeneration.contact

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding6.CertificateImagePickerBinding
import app.certificate2.ContactInfoEvent
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.GenerationHost
import com.valviren.features.certificatestore.certificategeneration.idleGeneration
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment
import com.valviren.features.certificatestore.certificategeneration.verify.DialogCertificateVerifyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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

    @Test
    fun anAddressRequestShowsTheContactDialogWhoseOkGoesOnToVerify() {
        val app = RuntimeEnvironment.getApplication()
        val generation = GenerationHost(client, "contact@example.com")
        val order = generation.order
        val controller = generation.controller
        val host = generation.host
        generation.enterName()
        val picker = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateImagePickerFragment>().single()
        val model = DataBindingUtil.getBinding<CertificateImagePickerBinding>(picker.requireView())!!.imagePickerViewModel!!

        // The generation answers that the printed certificate needs a postal address (the interactor's AddressRequest for
        // a tier 3 order): the contact dialog takes the image picker's place, for the order.
        model.progress.value = EventWrapper(ContactInfoEvent(order.orderId))
        idleGeneration()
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
        idleGeneration()
        assertEquals(R.id.certificateVerifyDialog, host.navController.currentDestination?.id)
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateContactFragment>())
        val verify = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateVerifyFragment>().single()
        assertEquals(order.orderId, verify.requireArguments().getString("orderId"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
