package com.valviren.features.certificatestore.certificategeneration.name

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.valviren.R
import com.valviren.coreui.dialog.ErrorDialogFragment
import com.valviren.features.certificatestore.certificategeneration.GenerationHost
import com.valviren.features.certificatestore.certificategeneration.idleGeneration
import com.valviren.features.certificatestore.certificategeneration.presentation.DialogCertificatePresentationFragmentTest
import com.valviren.features.talvenex.startedAgainAfterTheProcessDied
import com.valviren.idleUntil
import com.valviren.mpp.data.dtos.authentication.UserDto
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import server.SignedInClient

/** The certificate's generation, opened from the listing for a paid sitting: its first screen takes the name. */
@RunWith(RobolectricTestRunner::class)
class DialogCertificateNamePickerFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun theListingOpensTheNamePickerWhoseNameGoesToTheUser() {
        val koin = GlobalContext.get()
        val generation = GenerationHost(client, "generation@example.com")
        val controller = generation.controller
        val host = generation.host
        assertEquals(R.id.certificateNamePickerDialog, host.navController.currentDestination?.id)

        nameAndNext(host)
        // The name goes to the user on the server replacement, off the main thread; the name picker closes then.
        idleUntil { host.childFragmentManager.fragments.none { it is DialogCertificateNamePickerFragment } }

        // The name is the user's on the server; the photo the product needs is asked next, and the name picker closes.
        assertEquals("Ada Lovelace", (runBlocking { koin.get<UserRepository>().getUser() }.getOrThrow() as UserDto).full_name)
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNameTheServerRefusesShowsTheGenerationError() {
        client.server.refusals["PUT /user"] = AppServer.ApiException(500, "Unavailable")
        val generation = GenerationHost(client, "refused@example.com")
        val host = generation.host
        nameAndNext(host)

        // The name picker closes on its error, and the error dialog stays to say why.
        idleUntil { host.childFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) != null }
        val dialog = host.childFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as ErrorDialogFragment
        assertEquals(generation.controller.get().getString(R.string.certificate_generation_error_title),
            dialog.requireDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        generation.controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCertificateTheServerFailsToMakeShowsTheGenerationError() {
        // A product that needs no photo: the name alone makes the certificate, whose generation the server answers with a 500
        client.server.photoOptional = true
        client.server.refusals["POST /certificate"] = AppServer.ApiException(500, "Unavailable")
        val generation = GenerationHost(client, "generation-refused@example.com")
        nameAndNext(generation.host)

        // The name picker closes, and the generation's error dialog says why
        idleUntil { generation.host.childFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) != null }
        val dialog = generation.host.childFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as ErrorDialogFragment
        assertEquals(generation.controller.get().getString(R.string.certificate_generation_error_title),
            dialog.requireDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        generation.controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @Config(shadows = [DialogCertificatePresentationFragmentTest.NotAPdf::class])
    fun aCertificateThatNeedsNoPhotoIsMadeFromTheNameAlone() {
        client.server.photoOptional = true
        val generation = GenerationHost(client, "no-photo@example.com")
        val host = generation.host
        nameAndNext(host)

        // With no photo asked, the certificate is made (no signature sent) and its presentation shows.
        idleUntil { host.navController.currentDestination?.id == R.id.certificatePresentationDialog }
        assertEquals(R.id.certificatePresentationDialog, host.navController.currentDestination?.id)
        assertEquals(0, client.server.certificates.getValue(generation.order.orderId))
        generation.controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNameTypedBeforeTheProcessDiedIsStillThereAndGoesToTheUser() {
        val generation = GenerationHost(client, "generation-restored@example.com")
        val typed = generation.host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>().single().requireView()
        typed.requireViewById<TextInputLayout>(R.id.first_name_input).editText!!.setText("Ada")
        typed.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!.setText("Lovelace")
        // The app is killed while away and started again over its saved state: the name picker shows the name typed.
        val controller = generation.controller.startedAgainAfterTheProcessDied()
        idleGeneration()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val view = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>().single().requireView()
        assertEquals("Ada" to "Lovelace", view.requireViewById<TextInputLayout>(R.id.first_name_input).editText!!.text.toString() to
            view.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!.text.toString())
        // Its Done and Next hand it to the user; the photo is asked next.
        view.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        idleGeneration()
        view.requireViewById<View>(R.id.button_next).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.certificateImagePicker }
        assertEquals("Ada Lovelace", (runBlocking { GlobalContext.get().get<UserRepository>().getUser() }.getOrThrow() as UserDto).full_name)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A last name typed after the first name's keyboard Done goes to the user with the first, as the fields show them. */
    @Test
    fun theNameAsTypedInBothFieldsGoesToTheUserWhenNextIsTapped() {
        val generation = GenerationHost(client, "generation-typed@example.com")
        val host = generation.host
        val view = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>().single().requireView()
        // The two fields say which name each takes.
        val app = generation.controller.get()
        assertEquals(app.getString(R.string.tv_first_name_label) to app.getString(R.string.tv_last_name_label),
            view.requireViewById<TextInputLayout>(R.id.first_name_input).hint.toString() to view.requireViewById<TextInputLayout>(R.id.last_name_input).hint.toString())
        view.requireViewById<TextInputLayout>(R.id.first_name_input).editText!!.setText("Ada")
        view.requireViewById<TextInputLayout>(R.id.first_name_input).editText!!.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        view.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!.setText("Lovelace")
        idleGeneration()
        view.requireViewById<View>(R.id.button_next).performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.certificateImagePicker }
        assertEquals("Ada Lovelace", (runBlocking { GlobalContext.get().get<UserRepository>().getUser() }.getOrThrow() as UserDto).full_name)
        generation.controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The name picker on [host] takes "Ada Lovelace" (typed, then its keyboard's Done) and its Next is clicked. */
    private fun nameAndNext(host: Fragment) {
        val view = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateNamePickerFragment>().single().requireView()
        view.requireViewById<TextInputLayout>(R.id.first_name_input).editText!!.setText("Ada")
        view.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!.setText("Lovelace")
        view.requireViewById<TextInputLayout>(R.id.last_name_input).editText!!.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        idleGeneration()
        view.requireViewById<View>(R.id.button_next).performClick()
    }
}
