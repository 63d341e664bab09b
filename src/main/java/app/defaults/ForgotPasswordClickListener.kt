/*
 * Handles clicks in the forgot-password dialog, with the action chosen by variant. Variant 0 hides
 * the keyboard and submits the email, 1 pops the back stack, and any other value navigates from
 * the reset-password dialog to email sign-up.
 */
package app.defaults

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import views.ImageBindingAdapter
import app.bindingkeys.ViewIds
import navigation.FragmentNavigation
import navigation.NavigationHelper
import com.valviren.features.authentication.auth.email.forgotpassword.ForgotPasswordDialogFragment

internal class ForgotPasswordClickListener(private val fragment: ForgotPasswordDialogFragment, private val variant: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                ImageBindingAdapter.hideKeyboard(view)
                fragment.viewModel.submitEmail()
            }
            1 -> NavigationHelper.navController(fragment).popBackStack()
            else -> {
                // Navigation receives the dialog's destination id together with an action-only
                // direction, which carries no arguments.
                val resetPasswordDialogFragment = ViewIds.resetPasswordDialogFragment
                val directions = ActionOnlyNavDirections(ViewIds.action_resetPasswordDialog_to_emailSignUpFragment)
                FragmentNavigation.navigateTo(fragment, resetPasswordDialogFragment, directions)
            }
        }
    }
}
