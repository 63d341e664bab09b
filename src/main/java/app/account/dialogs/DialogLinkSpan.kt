/*
 * Makes a link span whose click opens a page from the activity hosting its dialog. Mode 0 expects
 * a DeleteAccountSuccessDialogFragment and calls the extension imported as handleLinkClick. Any
 * other mode expects a TortaLiaDialogFragment and opens its URL string through ExternalLinkOpener.
 */
package app.account.dialogs

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import com.valviren.R.string as ImagePickerStrings
import app.activity.openSupportPage as handleLinkClick
import links.ExternalLinkOpener
import com.valviren.features.account.dialogs.DeleteAccountSuccessDialogFragment
import com.valviren.features.certificatestore.certificategeneration.tortalia.TortaLiaDialogFragment

/**
 * Clickable link in a dialog body; [mode] selects which dialog it belongs to.
 */
class DialogLinkSpan(
    val inlined: DialogFragment,
    val mode: Int
) : ClickableSpan() {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // A dialog of another type fails the cast with ClassCastException, and
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                val activity = (inlined as DeleteAccountSuccessDialogFragment).requireActivity()
                activity.handleLinkClick()
            }
            else -> {
                val fragment = inlined as TortaLiaDialogFragment
                val activity = fragment.requireActivity()
                ExternalLinkOpener.open(activity, fragment.getString(ImagePickerStrings.invalid_sitting_dialog_body_url))
            }
        }
    }
}
