/*
 * Toggles the state of the bottom sheet attached to the clicked view, using one of two fixed
 * cycles chosen by mode.
 */
package certificatestore

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetToggleListener(private val mode: Int) : View.OnClickListener {

    // mode 0 toggles around the half-expanded state, any other mode between collapsed and expanded
    override fun onClick(view: View) {
        when (mode) {
            0 -> toggleHalfExpanded(view)
            else -> toggleExpanded(view)
        }
    }

    private fun toggleHalfExpanded(v: View) {
        // The clicked view must itself carry a BottomSheetBehavior inside a CoordinatorLayout, or
        // from throws.
        val behavior = BottomSheetBehavior.from(v)
        // Expanded and collapsed go to half-expanded, half-expanded goes to expanded, and
        // dragging, settling or hidden also go to half-expanded.
        behavior.setState(
            when (behavior.state) {
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_HALF_EXPANDED
                BottomSheetBehavior.STATE_HALF_EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
                else -> BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        )
    }

    private fun toggleExpanded(v: View) {
        val behavior = BottomSheetBehavior.from(v)
        // Only collapsed opens to expanded, and every other state, including half-expanded, goes
        // to collapsed.
        behavior.setState(
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        )
    }
}
