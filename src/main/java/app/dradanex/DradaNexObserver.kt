/*
 * Handles LiveData emissions for the fragment, branching on which. UI state updates clear and
 * redraw the binding's graphic overlay. Violation events either navigate up or open the
 * leave-assessment confirmation dialog with a cancellation reason and the theme id.
 */
package app.dradanex

import android.os.Bundle
import androidx.lifecycle.Observer
import app.assessment.ViewIds
import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import app.flow.sittings.CancellationReason
import com.valviren.features.languagetest.dradanex.DradaNexFragment

// which == 0 observes UI state updates, any other value observes navigation events
internal class DradaNexObserver(
    private val fragment: DradaNexFragment,
    private val which: Int
) : Observer<Any> {

    override fun onChanged(data: Any) {
        when (which) {
            0 -> {
                // The state's fields are not read, so any update just resets the overlay; a null
                // binding skips this.
                data as DradaNexUIState

                fragment.binding?.graphicOverlay?.let {
                    it.clear()
                    // postInvalidate schedules the redraw on the UI thread.
                    it.postInvalidate()
                }
            }
            else -> {
                val event = data as ViolationState
                // Other ViolationState types match no branch and are ignored.
                when (event) {
                    is ViolationIdleState -> NavigationHelper.findNavController(fragment).navigateUp()
                    is ViolationActiveState -> {
                        val navController = NavigationHelper.findNavController(fragment)
                        // The reason is passed as an ordinal, so reordering the CancellationReason
                        // constants changes what this value means.
                        val reasonOrdinal = CancellationReason.USER_ABANDONED_VIOLATION_SCREEN.ordinal
                        val themeId = fragment.parentViewModel.themeId
                        val bundle = Bundle()
                        bundle.putInt("belvaZaReasonOrdinal", reasonOrdinal)
                        bundle.putInt("themeId", themeId)
                        navController.navigate(
                            ViewIds.action_to_leave_assessment_confirmation_dialog,
                            bundle,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }
}
