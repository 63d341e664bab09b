/*
 * Wraps a no-argument callback as a one-argument function whose kind decides how the argument is
 * checked and whether the callback runs. Kind 0 returns a fresh Size2 built from the packed value
 * of the callback's Size2 result. Kinds 1 and 2 cast the argument to Throwable or Size2, run the
 * callback and return Unit. Any other kind runs it only when the SessionState has focus.
 */
package app.ui.lambda

import app.density.Density
import app.geometry.Size2
import app.session.SessionState
import kotlin.jvm.internal.Lambda

class CallbackLambda(
    val kind: Int,
    val callback: () -> Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val density = p1 as Density
                val size = callback() as Size2
                Size2(size.packedValue)
            }
            1 -> {
                val throwable = p1 as Throwable
                callback()
                Unit
            }
            2 -> {
                val unused = (p1 as Size2).packedValue
                callback()
                Unit
            }
            else -> {
                val state = p1 as SessionState
                if (state.hasFocus) {
                    callback()
                }
                Unit
            }
        }
    }
}
