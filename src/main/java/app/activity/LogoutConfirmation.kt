/*
 * Builds and shows a logout confirmation dialog from the shared error dialog fragment. The
 * arguments come from string resources, then the button actions are set, then the dialog is shown
 * under a fixed tag.
 */
package app.activity

import androidx.fragment.app.FragmentActivity
import app.dialog.ErrorDialogConfig
import com.valviren.R
import com.valviren.coreui.dialog.ErrorDialogFragment
import com.valviren.coreui.dialog.FragmentDismissCallback
import com.valviren.coreui.dialog.LogoutConfirmCallback

/**
 * Asks the user to confirm the logout, as the checks screen's menu does; [logout] runs on the
 * positive button only.
 */
fun FragmentActivity.showLogOutConfirmationDialog(logout: () -> Any) {
    val errorDialogFragment = ErrorDialogFragment()
    // Arguments are set before show adds the fragment to the manager.
    errorDialogFragment.arguments = ErrorDialogFragment.createArguments(
        ErrorDialogConfig(
            getString(R.string.dialog_logout_confirmation_title),
            getString(R.string.dialog_logout_confirmation_body),
            getString(R.string.dialog_logout_confirmation_btn_negative),
            getString(R.string.dialog_logout_confirmation_btn_positive),
            false,
            false
        )
    )
    // The dismiss callback is bound to this fragment instance, so the negative button closes this
    // dialog.
    errorDialogFragment.setActions(LogoutConfirmCallback(this) { logout() }, FragmentDismissCallback(errorDialogFragment), null)
    // A fixed tag lets the fragment manager find this dialog again by name.
    errorDialogFragment.show(supportFragmentManager, "TAG_DIALOG_LOGOUT")
}
