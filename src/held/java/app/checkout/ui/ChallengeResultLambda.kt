/*
 * Observer callback for a ChallengeActivity whose behavior is chosen by kind. Kind 0 shows a y_2
 * dialog built from the activity's l params and forwards the action to the view model. Every other
 * kind returns the D_2 result as the activity's OK result and finishes it.
 */
package app.checkout.ui

import Eo.D_2
import Eo.i_2
import Ho.y_2
import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.stripe.android.stripe3ds2.views.ChallengeActivity

internal class ChallengeResultLambda(
    private val activity: ChallengeActivity,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg1: Any?) {
        when (kind) {
            0 -> {
                val action = arg1 as i_2?
                if (!activity.isFinishing) {
                    activity.i()
                    val params = activity.l.value
                    val dialog = y_2(
                        params.a, params.b
                    )
                    dialog.show()
                    // Kept in m so the state callback can dismiss it when the next response
                    // arrives.
                    activity.m = dialog

                    val viewModel = activity.k()
                    // The !! throws if a null action reaches this branch.
                    viewModel.r(action!!)
                }
            }

            else -> {
                val result = arg1 as D_2
                val intent = Intent()
                activity.setResult(
                    Activity.RESULT_OK,
                    intent.putExtras(bundleOf(Pair("extra_result", result)))
                )
                // Guards against calling finish twice.
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
        }
    }
}
