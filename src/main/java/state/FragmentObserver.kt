package state

import android.view.View

/**
 * The sign-in screen as its binding (`TermsBinding`) reads it: the title, the four buttons'
 * labels, and the first button's click, which opens the e-mail form.
 */
interface FragmentObserver {
    fun bodyText(): String
    fun firstButtonText(): String
    fun secondButtonText(): String
    fun thirdButtonText(): String
    fun fourthButtonText(): String
    fun onEmailClick(view: View)
}
