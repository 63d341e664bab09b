package views

import android.widget.ViewFlipper

/**
 * Shows the flipper's child at [index] (the score display's loading, scene and error children),
 * leaving it as it is when that child already shows. Written from its callers (no file declared
 * it; one also called it as ui.ViewFlipperUtils.showChild).
 */
fun ViewFlipper.showChild(index: Int) {
    if (displayedChild != index) {
        displayedChild = index
    }
}
