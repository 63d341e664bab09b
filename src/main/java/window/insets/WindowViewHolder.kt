/*
 * Pairs a view with an optional window and derives an insets controller from them.
 */
package window.insets

import androidx.core.view.WindowInsetsControllerCompat
import android.view.View
import android.view.Window

class WindowViewHolder(
    val view: View,
    val window: Window?,
) {
    /**
     * This is null when there is no window.
     */
    val insetsController = window?.let { WindowInsetsControllerCompat(it, view) }
}
