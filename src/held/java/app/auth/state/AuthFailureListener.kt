/*
 * Reports a failed task by wrapping a MicrosoftAuthErrorEvent, which carries the exception's
 * localized message, with CaptureSource.wrapEvent and posting it to the view model's authState
 * through j, whatever the variant.
 */
package app.auth.state

import app.capture.source.CaptureSource
import com.google.android.gms.tasks.OnFailureListener

class AuthFailureListener(private val fragment: SignInFragment2, private val variant: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (variant) {
            0 -> {
                fragment.getViewModel().authState.j(CaptureSource.wrapEvent(MicrosoftAuthErrorEvent(e.localizedMessage)))
            }

            else -> {
                fragment.getViewModel().authState.j(CaptureSource.wrapEvent(MicrosoftAuthErrorEvent(e.localizedMessage)))
            }
        }
    }
}
