package app.onboarding

import app.bindingkeys.StringResources
import com.valviren.features.authentication.onboarding.ConnectInfoDialogFragment

/**
 * Reads all three strings once at construction, so the dialog must already be attached to a
 * context.
 */
class ConnectInfoStrings(
    val dialog: ConnectInfoDialogFragment,
) {

    val body: String = dialog.getString(StringResources.connect_info_body)
    val title: String = dialog.getString(StringResources.connect_info_title)
    val buttonText: String = dialog.getString(StringResources.connect_info_btn)
}
