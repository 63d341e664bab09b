package com.valviren.features.certificatestore.certificategeneration.presentation

import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding6.CertificateImagePickerBinding
import app.certificate4.UIContent
import app.connect3.ConnectFragmentBinding
import app.connect3.OneButtonBinding
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import com.valviren.features.connect.ConnectFragment
import com.valviren.features.connect.permission.ConnectPermissionFragment
import com.valviren.features.connect.userdetails.UserDetailsFragment
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.GenerationHost
import com.valviren.features.certificatestore.certificategeneration.idleGeneration
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment
import com.valviren.features.certificatestore.certificategeneration.webview.LinkedinWebViewActivity
import com.valviren.idleUntil
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException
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


    /** Makes the generation's certificate (a photo saved, "make my certificate"): the presentation dialog that shows it. */
    private fun present(generation: GenerationHost): DialogCertificatePresentationFragment {
        val host = generation.host
        generation.enterName()
        val picker = host.childFragmentManager.fragments.filterIsInstance<DialogCertificateImagePickerFragment>().single()
        val binding = DataBindingUtil.getBinding<CertificateImagePickerBinding>(picker.requireView())!!
        val model = binding.imagePickerViewModel!!
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        model.certificateFilePath.value = photo.path
        model.certificateFileName.value = photo.name
        binding.saveButton.performClick()
        idleUntil { host.childFragmentManager.fragments.filterIsInstance<DialogCertificatePresentationFragment>()
            .any { runCatching { it.binding.pdfViewModel!!.uiState.value is UIContent }.getOrDefault(false) } }
        return host.childFragmentManager.fragments.filterIsInstance<DialogCertificatePresentationFragment>().single()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun ComposeView.nodes() = (getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
    private fun ComposeView.fields() = nodes().filter { it.config.contains(SemanticsActions.SetText) }

    /** The presented certificate's connect screen, [code] entered for Ada Lovelace and sent: the screen's host. */
    private fun sendCode(generation: GenerationHost, code: String): NavHostFragment {
        val connectHost = present(generation).childFragmentManager
            .findFragmentById(R.id.view_certificate_presentation_container) as NavHostFragment
        val screen = connectHost.childFragmentManager.fragments.single() as ConnectFragment
        listOf(code, "Ada", "Lovelace").forEachIndexed { index, text ->
            screen.requireView().requireViewById<ComposeView>(R.id.connect_code_form).fields()[index]
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            shadowOf(Looper.getMainLooper()).idle()
        }
        DataBindingUtil.findBinding<ConnectFragmentBinding>(screen.requireView())!!.apply { executePendingBindings() }.actionButton.performClick()
        return connectHost
    }

    /** The consent, given once its screen shows; the destination that follows it. */
    private fun consent(connectHost: NavHostFragment): Int? {
        idleUntil { connectHost.navController.currentDestination?.id == R.id.connectPermissionFragment }
        val permission = connectHost.childFragmentManager.fragments.single() as ConnectPermissionFragment
        DataBindingUtil.getBinding<OneButtonBinding>(permission.requireView())!!.apply { executePendingBindings() }.button.performClick()
        idleUntil { connectHost.navController.currentDestination?.id != R.id.connectPermissionFragment }
        return connectHost.navController.currentDestination?.id
    }

    /** The activity that the app starts next, once it has. */
    private fun nextStarted(): Intent {
        var started: Intent? = null
        idleUntil { started = started ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun aCodeSharedFromThePresentationIsActivatedForItsSitting() {
        val generation = GenerationHost(client, "presentation-connect@example.com")
        val connectHost = sendCode(generation, "GLOBEX-77")
        // The consent activates the code for the presented certificate's sitting, and the success screen follows.
        assertEquals(R.id.connectSuccessFragment, consent(connectHost))
        assertEquals(listOf("sitting-1" to "GLOBEX-77"), client.server.connectActivations.map { (key, code) -> key.second to code })
        generation.controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCodeSharedFromThePresentationIsActivatedWithTheDetailsItsFormAskedFor() {
        val generation = GenerationHost(client, "presentation-details@example.com")
        val connectHost = sendCode(generation, "ACME-2026")
        // The code asks for the employee number: the user details' form, filled and sent, goes on to the consent.
        idleUntil { connectHost.navController.currentDestination?.id == R.id.userDetailsFragment }
        val details = connectHost.childFragmentManager.fragments.single() as UserDetailsFragment
        val view = details.requireView().requireViewById<ComposeView>(R.id.user_details_compose_view)
        idleUntil { view.fields().size == 1 }
        view.fields().single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("E-1234"))
        shadowOf(Looper.getMainLooper()).idle()
        view.nodes().single { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The activation for the sitting carries the employee number under the form's key.
        assertEquals(R.id.connectSuccessFragment, consent(connectHost))
        assertEquals(listOf("sitting-1" to mapOf("test_taker_reference_id" to "E-1234")),
            client.server.connectActivationDetails.map { (key, sent) -> key.second to sent })
        generation.controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCertificateMadeIsPresentedAndShared() {
        val generation = GenerationHost(client, "presentation-share@example.com")
        val host = generation.host
        // With a photo saved, "make my certificate" generates it on the server, which issues it at once: the presentation
        // dialog takes the image picker's place, for the order, with the downloaded certificate (made and downloaded from
        // the server replacement, off the main thread).
        val presentation = present(generation)
        assertEquals(R.id.certificatePresentationDialog, host.navController.currentDestination?.id)
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DialogCertificateImagePickerFragment>())
        assertEquals(generation.order.orderId, presentation.requireArguments().getString("orderId"))
        val path = (presentation.binding.pdfViewModel!!.uiState.value as UIContent).data.certificatePath
        assertEquals(presentation.requireArguments().getString("certificatePath"), path)
        assertTrue(File(path).exists())
        // A core sitting's certificate has the shared connect code available: the line above the connect screen and its
        // divider are gone (the merged flow hub's case maps the content to the negation).
        presentation.binding.executePendingBindings()
        assertEquals(View.GONE to View.GONE, presentation.binding.tvInstructionExtra.visibility to presentation.binding.vShowRetake.visibility)
        // Share hands the certificate's file on through the app's file provider.
        presentation.binding.buttonShare.performClick()
        val app = RuntimeEnvironment.getApplication()
        val started = nextStarted()
        assertEquals(Intent.ACTION_SEND to "application/pdf", started.action to started.type)
        val stream = started.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(File(path).readBytes().toList(), app.contentResolver.openInputStream(stream)!!.use { it.readBytes() }.toList())
        generation.controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun linkedInIsNotOpenedAgainWhenTheDialogIsRecreated() {
        val generation = GenerationHost(client, "presentation-relinkedin@example.com")
        present(generation).binding.buttonBack.performClick()
        val details = client.server.orders.getValue(generation.order.orderId)._certificateDetails!!
        // "Add to LinkedIn" reads the order's certificate details (its issue date and verify code) and opens LinkedIn's page.
        val started = nextStarted()
        assertEquals(LinkedinWebViewActivity::class.java.name, started.component!!.className)
        val url = started.getStringExtra("web_view_url")!!
        assertTrue(url, "&issueYear=${LocalDate.now(ZoneOffset.UTC).year}&" in url && url.endsWith("&certId=${details.verifyCode}"))
        // A rotation makes the dialog's view anew over the same view model: LinkedIn's page does not open again.
        generation.controller.recreate()
        idleGeneration()
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The recreated dialog's "Add to LinkedIn" still opens it.
        (generation.controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
            .fragments.filterIsInstance<DialogCertificatePresentationFragment>().single().binding.buttonBack.performClick()
        assertEquals(LinkedinWebViewActivity::class.java.name, nextStarted().component!!.className)
        generation.controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
