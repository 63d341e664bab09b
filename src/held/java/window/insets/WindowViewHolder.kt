package window.insets

import K2.L0_2
import android.view.View
import android.view.Window

class WindowViewHolder(
    val view: View,
    val window: Window?,
) {
    /**
     * Null when there is no window; callers must handle a missing controller.
     */
    val insetsController = window?.let { L0_2(view, it) }
}
