package emailsignup

import android.view.View
import com.valviren.features.authentication.auth.email.signup.EmailSignUpFragment
import navigation.NavigationHelper
import views.ImageBindingAdapter

/** Case 9 of the merged `app.ralletro.ViewClickListener`, which calls this: sign-up's back button. */
class SignUpBackClickListener(private val fragment: EmailSignUpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Hides the keyboard before navigating away.
        ImageBindingAdapter.hideKeyboard(view)
        NavigationHelper.navController(fragment).navigateUp()
    }
}
