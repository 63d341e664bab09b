/*
 * Calls `callback` with no arguments of its own. Modes 0 and 1 both pass `state.c`, and every
 * other mode passes `E.c_2.P(state)`.
 */
package app.brand.ui

import kotlin.jvm.internal.Lambda

class ContentCallbackInvoker(
    @JvmField val callback: Function1<Any?, *>,
    @JvmField val state: Xn.Y_2,
    @JvmField val mode: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val paymentSheetState = state.c
                callback.invoke(paymentSheetState)
            }
            1 -> {
                val paymentSheetState = state.c
                callback.invoke(paymentSheetState)
            }
            else -> {
                // Only this branch passes something derived from the whole `state` instead of its
                // `c` field.
                callback.invoke(E.c_2.P(state))
            }
        }
    }
}
