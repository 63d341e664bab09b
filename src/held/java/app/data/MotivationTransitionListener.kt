/*
 * Transition listener for the motivation screen whose d callback moves focus to the fragment's
 * input field.
 */
package app.data

import androidx.transition.Transition
import app.ui4.EmptyTransitionListener
import com.valviren.features.profiling.motivation.ProfilingMotivationFragment

class MotivationTransitionListener(
    private val fragment: ProfilingMotivationFragment,
) : EmptyTransitionListener() {

    override fun d(transition: Transition) {
        fragment.focusInputField()
    }
}
