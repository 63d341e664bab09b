/*
 * Handles observed values for the certificate presentation fragment, with the constructor's kind
 * deciding how each value is read. Kind 0 treats values as certificate events. A LinkedIn posting
 * event is turned into an add-to-profile URL that opens in LinkedinWebViewActivity. A share event
 * becomes a PDF share intent backed by a FileProvider content URI. Any other kind treats values as
 * UI results, loading the certificate PDF on content and showing a short toast on error.
 */
package app.certificate4

import android.content.Intent
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.valviren.R.string as ImagePickerStrings
import app.support.util.AppUtils.showToastShortResource
import com.valviren.features.certificatestore.certificategeneration.presentation.DialogCertificatePresentationFragment
import com.valviren.features.certificatestore.certificategeneration.webview.LinkedinWebViewActivity
import java.io.File

internal class CertificatePresentationObserver(
    private val fragment: DialogCertificatePresentationFragment,
    private val kind: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        // kind 0 handles certificate events, any other value handles the PDF loading state
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind 0 observer receives anything other
                // than a CertificateEvent; subtypes without a branch are ignored because the when
                // is a statement.
                when (val event = value as CertificateEvent) {
                    is PostOnLinkedIn -> {
                        val url = StringBuilder().run {
                            event.linkedinCertificateData.run {
                                append(
                                    "https://www.linkedin.com/profile/add?startTask=CERTIFICATION_NAME" +
                                        "&name=$certificationName&issueYear=$issueYear" +
                                        "&issueMonth=$issueMonth&organizationId=$organizationId",
                                )
                            }
                            // certUrl and certId are appended only when verifyUrl and verifyCode
                            // are non-null, e.g. a null verifyCode leaves the URL ending at the
                            // certUrl parameter.
                            event.linkedinCertificateData.verifyUrl?.also { append("&certUrl=$it") }
                            event.linkedinCertificateData.verifyCode?.also { append("&certId=$it") }
                            toString()
                        }
                        val intent = Intent(fragment.requireContext(), LinkedinWebViewActivity::class.java)
                        intent.putExtra("web_view_url", url)
                        fragment.startActivity(intent)
                    }
                    is ShareCertificate -> {
                        // The authority is the app_authority string formatted with the package
                        // name; getUriForFile throws IllegalArgumentException if no FileProvider
                        // with that authority covers the file's path.
                        val contentUri = FileProvider.getUriForFile(
                            fragment.requireContext(),
                            fragment.resources.getString(ImagePickerStrings.app_authority, fragment.context?.packageName),
                            File(event.filePath),
                        )
                        val intent = ShareCompat.IntentBuilder(fragment.requireActivity())
                        intent.setType("application/pdf")
                        intent.addStream(contentUri)
                        intent.setSubject("Acme Institute Certificate")
                        intent.setText("Acme Institute Certificate PDF..")
                        intent.setChooserTitle("Share File")
                        val shareIntent = intent.intent
                        // Grants the app chosen from the share sheet read access to the content
                        // URI, which it needs to open the PDF.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        fragment.startActivity(shareIntent)
                    }
                }
            }
            else -> {
                // The cast throws ClassCastException if a non-zero kind observer receives anything
                // other than a UiResult; UiError's errorMessage is passed as a string resource to
                // the toast.
                when (val state = value as UiResult) {
                    is UIContent -> fragment.binding.pdfView.loadPdf(state.data.certificatePath)
                    is UiError -> showToastShortResource(fragment, state.errorMessage)
                }
            }
        }
    }
}
