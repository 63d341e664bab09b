package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Enables or disables the view and every view under it. Written from its caller (the security
 * host's reveal; no file declared it).
 */
fun View.setAllChildViewsEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) children.forEach { it.setAllChildViewsEnabled(enabled) }
}
