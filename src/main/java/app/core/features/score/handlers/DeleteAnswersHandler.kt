package app.core.features.score.handlers

import android.app.Activity
import androidx.navigation.findNavController
import com.valviren.R

/**
 * Once the stored answers are deleted, closes the resend prompt (and the delete prompt over it), back to
 * the screen that opened it.
 * Written from DeleteAnswersDialogFragment's call.
 */
class DeleteAnswersHandler {
    fun delete(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment).popBackStack(R.id.resendAnswersDialogFragment, true)
    }
}
