/*
 * Runs one of three state changes chosen by mode, each driven by flag: mode 0 clears the view's
 * focus when flag is true and requests focus otherwise, mode 1 passes the negated flag to a
 * callback, and any other mode sets a Switchable's enabled state to flag.
 */
package app.compose.view

import androidx.compose.ui.platform.AndroidComposeView
import control.Switchable

class ViewStateAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
    val mode: Int
    val receiver: Any
    val flag: Boolean

    constructor(flag: Boolean, mode: Int, receiver: Any) {
        this.mode = mode
        this.receiver = receiver
        this.flag = flag
    }

    constructor(flag: Boolean, view: AndroidComposeView) {
        mode = 0
        this.flag = flag
        receiver = view
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val view = receiver as AndroidComposeView
                if (flag) {
                    view.clearFocus()
                } else {
                    view.requestFocus()
                }
            }
            1 -> {
                val callback = receiver as (Boolean) -> Unit
                callback.invoke(!flag)
            }
            else -> (receiver as Switchable).setEnabled(flag)
        }
    }
}
