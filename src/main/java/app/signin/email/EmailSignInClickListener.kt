/*
 * Handles clicks on the email sign-in screen, choosing behaviour by the integer delegateFactory: 0
 * leaves the screen and any other value opens the password reset flow.
 */
package app.signin.email

import navigation.NavigationHelper
import androidx.navigation.ActionOnlyNavDirections
import views.ImageBindingAdapter
import navigation.FragmentNavigation
import app.bindingkeys.ViewIds
import com.valviren.features.authentication.auth.email.signin.EmailSignInFragment
import android.view.View

class EmailSignInClickListener(
    private val primaryAction: EmailSignInFragment,
    private val delegateFactory: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (delegateFactory) {
            0 -> {
                ImageBindingAdapter.hideKeyboard(v)
                // navigateUp pops back toward the parent destination in the controller found for
                // primaryAction, after the keyboard is hidden.
                NavigationHelper.navController(primaryAction).navigateUp()
            }
            else -> {
                val directions = ActionOnlyNavDirections(
                    ViewIds.action_emailSignInFragment_to_resetPassword,
                )
                FragmentNavigation.navigateTo(
                    primaryAction,
                    ViewIds.emailSignInFragment,
                    directions,
                )
            }
        }
    }
}
