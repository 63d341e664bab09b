package com.valviren.features.certificatestore.certificategeneration.verify

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding6.CardActionBinding
import app.binding6.CertificateImagePickerBinding
import app.certificate2.HoldVerifyEvent
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.GenerationHost
import com.valviren.features.certificatestore.certificategeneration.idleGeneration
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment
import com.valviren.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parcel.EventWrapper
import server.SignedInClient

/** A certificate held to be checked: the image picker's generation goes on to the verify dialog, which its button closes. */
@RunWith(RobolectricTestRunner::class)
class DialogCertificateVerifyFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun aHeldCertificateShowsTheVerifyDialogWhichItsButtonCloses() {
        val generation = GenerationHost(client, "verify@example.com")
        val order = generation.order
        val controller = generation.controller
        val host = generation.host
        generation.enterName()
        val picker = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateImagePickerFragment>().single()
        val model = DataBindingUtil.getBinding<CertificateImagePickerBinding>(picker.requireView())!!.imagePickerViewModel!!

        // The generation answers that the certificate is held to be checked (the interactor's HoldVerify for a tier 1 or
        // 2 order): the verify dialog takes the image picker's place, for the order.
        model.progress.value = EventWrapper(HoldVerifyEvent(order.orderId))
        idleGeneration()
        assertEquals(R.id.certificateVerifyDialog, host.navController.currentDestination?.id)
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateImagePickerFragment>())
        val verify = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateVerifyFragment>().single()
        assertEquals(order.orderId, verify.requireArguments().getString("orderId"))
        // It shows the certificate of the order's product (the seed's tier 2 product): that tier's wait.
        val card = DataBindingUtil.getBinding<CardActionBinding>(verify.requireView())!!
        val tier2 = verify.getString(R.string.certificate_verify_subtitle_tier2)
        idleUntil { card.executePendingBindings(); card.titleText.text.toString() == tier2 }
        assertEquals(tier2, card.titleText.text.toString())

        // Its button closes it.
        verify.requireView().requireViewById<View>(R.id.btn_certificate_verify_positive).performClick()
        idleGeneration()
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateVerifyFragment>())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
