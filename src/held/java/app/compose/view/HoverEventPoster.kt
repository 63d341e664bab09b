/*
 * Mode 0 checks the view's stored motion event and, for the two hover actions, records the current
 * uptime and posts a runnable to the view; any other mode delegates to AndroidComposeView.c.
 */
package app.compose.view

import android.os.SystemClock
import androidx.compose.ui.platform.AndroidComposeView

class HoverEventPoster(
    val view: AndroidComposeView,
    val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (mode != 0) return AndroidComposeView.c(view)
        val view = view
        val event = view.v1
        if (event != null) {
            val action = event.actionMasked
            // hover move or hover enter
            if (action == 7 || action == 9) {
                view.w1 = SystemClock.uptimeMillis()
                view.post(view.z1_3)
            }
        }
        return Unit
    }
}
