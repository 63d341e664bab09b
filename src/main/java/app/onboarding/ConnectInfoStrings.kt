/*
 * Resolves the connect info dialog's body, title and button strings at construction, so the dialog
 * must already be attached to a context.
 */
package app.onboarding

import app.bindingkeys.StringResources
import com.valviren.features.authentication.onboarding.ConnectInfoDialogFragment

class ConnectInfoStrings(
    val dialog: ConnectInfoDialogFragment,
) {

    @JvmField val body: String = dialog.getString(StringResources.connect_info_body)
    @JvmField val title: String = dialog.getString(StringResources.connect_info_title)
    @JvmField val buttonText: String = dialog.getString(StringResources.connect_info_btn)
}
