/*
 * Builds a GenerationHost, which gives a user with a paid order whose name picker is showing, and
 * confirms a name. It then checks that the image picker has replaced the name picker, with only
 * its choose button visible. After camera permission is granted, tapping choose should start an
 * image-capture intent. That intent's output URI must be the file-provider address of the view
 * model's certificate file, and the file must already exist. NATIVE graphics mode runs the views
 * with Robolectric's native graphics.
 */
package com.valviren.features.certificatestore.certificategeneration.image

import android.Manifest
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding6.CertificateImagePickerBinding
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.GenerationHost
import com.valviren.features.certificatestore.certificategeneration.idleGeneration
import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.SignedInClient

/** The certificate's photo: a product that needs one goes on from the name picker to the image picker, which opens the camera on its file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogCertificateImagePickerFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun theNameConfirmedOpensTheImagePickerWhichOpensTheCamera() {
        val app = RuntimeEnvironment.getApplication()
        val generation = GenerationHost(client, "photo@example.com")
        val controller = generation.controller
        val host = generation.host
        generation.enterName()

        // The product needs a photo: the image picker takes the name picker's place.
        assertEquals(R.id.certificateImagePicker, host.navController.currentDestination?.id)
        // An empty list means the name picker is no longer among the host's fragments, not merely
        // hidden.
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>())
        val picker = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateImagePickerFragment>().single()
        val binding = DataBindingUtil.getBinding<CertificateImagePickerBinding>(picker.requireView())!!
        // Before any photo is taken, choose is offered and save stays hidden.
        assertEquals(View.VISIBLE, binding.buttonChoose.visibility)
        assertEquals(View.GONE, binding.saveButton.visibility)

        // With the camera allowed, choosing opens the camera on a file of the app's own.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The permission was granted just above, so this click is expected to start the capture
        // intent right away.
        binding.buttonChoose.performClick()
        // This is null if no activity was started for a result, in which case the next line fails.
        val started = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        // Uses the typed overload of getParcelableExtra; the extra must be present because of the
        // !!.
        val output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        val photo = File(binding.imagePickerViewModel!!.certificateFilePath.value!!)
        assertEquals("content://com.valviren.fileprovider/pictures/" + photo.name, output.toString())
        // The file is created before the camera is launched, so the camera has a target to write
        // into.
        assertTrue(photo.exists())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
