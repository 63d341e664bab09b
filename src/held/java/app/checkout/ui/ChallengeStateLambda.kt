/*
 * Observer callback for ChallengeActivity, selected by kind. The result Ref is shared between its
 * instances. Kind 0 shows a v_2 fragment for each new e_2 response and records that response's
 * error code. Other kinds post a C_2 event built from that recorded code once the Boolean state
 * turns true.
 */
package app.checkout.ui

import Fo.e_2
import Ho.a_2
import Ho.v_2
import androidx.core.os.bundleOf
import com.stripe.android.stripe3ds2.views.ChallengeActivity
import kotlin.jvm.internal.Ref

internal class ChallengeStateLambda(
    private val activity: ChallengeActivity,
    private val result: Ref.ObjectRef<String>,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(state: Any?) {
        when (kind) {
            0 -> {
                val response = state as e_2?
                val dialog = activity.m
                // The dialog left in m by the result callback is dismissed and cleared first, even
                // when the response is null.
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.m = null

                // A null response only clears the dialog, and the recorded code keeps its previous
                // value.
                if (response == null) {
                    return
                }

                val fm = activity.supportFragmentManager
                val transaction = fm.beginTransaction()

                val enterAnim = a_2.a
                val exitAnim = a_2.b
                // The same pair serves the enter/exit and the pop animations.
                transaction.setCustomAnimations(
                    enterAnim, exitAnim, enterAnim, exitAnim
                )
                // The fragment receives the response under "arg_cres" and replaces whatever is in
                // the container.
                transaction.replace(
                    (activity.e.value as xo.a_2).b.id,
                    v_2::class.java,
                    bundleOf(Pair("arg_cres", response))
                )
                transaction.commit()

                // Falls back to an empty string when the response has no e or its code is null.
                result.element = response.e?.code ?: ""
            }

            else -> {
                // Null and false are both ignored, so only true sends the event.
                if ((state as Boolean?) == true) {
                    val viewModel = activity.k()
                    val event = Eo.C_2(
                        result.element,
                        activity.j().a.e,
                        activity.j().g
                    )
                    viewModel.j.j(event)
                }
            }
        }
    }
}
