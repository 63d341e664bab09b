/*
 * Handles two kinds of LiveData values for the completion fragment. Kind 0 treats the value as a
 * Continue event and navigates onward through ExamNavigator. Any other kind treats the value as a
 * FullScreenState. It waits one short animation time, then adds a new ImageView to the root
 * ConstraintLayout. The view is pinned between the top of the layout and the top of the button,
 * and a 0-to-1 ValueAnimator drives CompleteContentFadeUpdater.
 */
package app.talvenex.complete

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.quaravo.listeners.AnimatorEndListener
import com.valviren.features.talvenex.complete.PFCCompleteFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.ExamNavigator

class PFCCompleteObserver(private val fragment: PFCCompleteFragment, private val kind: Int): Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val event = value as ExamFlowEvent.Continue
                if (event is ExamFlowEvent.Continue) {
                    // The navigator comes from Koin through PFCCompleteLambda2 kind 2, so it is
                    // looked up again on every event.
                    val navigator = PFCCompleteLambda2(fragment, 2)() as ExamNavigator
                    val navController = fragment.findNavController()
                    // This throws if the NavController has no current destination. The destination
                    // id tells the navigator where the flow is leaving from.
                    val destination = fragment.findNavController().currentDestination!!
                    navigator.navigateByAssessmentFlow(navController, destination.id, fragment.completeViewModel.securityMode)
                }
            }
            else -> {
                val state = value as FullScreenState
                // The coroutine runs in the fragment's lifecycleScope, so the delay and animation
                // are cancelled if that lifecycle ends first.
                fragment.lifecycleScope.launch {
                    val duration = fragment.resources.getInteger(android.R.integer.config_shortAnimTime)
                    delay(duration.toLong())
                    when (state) {
                        is FullScreenState -> {
                            val rootLayout = fragment.binding.layout
                            // A new icon view is created and added on every FullScreenState value,
                            // so repeated values add more views.
                            val animatedIcon = ImageView(fragment.requireContext()).also {
                                it.id = View.generateViewId()
                                rootLayout.addView(it)
                            }
                            // Pin the icon to the top of the container, above the content view
                            ConstraintSet().apply {
                                // Cloning copies the layout's existing constraints, so applyTo
                                // keeps them and only adds the icon's constraints.
                                clone(rootLayout)
                                // A bias of 0 places the icon at the top of the space between the
                                // layout top and the button top.
                                getParameters(animatedIcon.id).layout.verticalBias = 0.00f

                                val id = animatedIcon.id
                                connect(id, ConstraintSet.TOP, rootLayout.id, ConstraintSet.TOP)
                                connect(id, ConstraintSet.END, rootLayout.id, ConstraintSet.END)
                                connect(id, ConstraintSet.START, rootLayout.id, ConstraintSet.START)
                                connect(
                                    id,
                                    ConstraintSet.BOTTOM,
                                    fragment.binding.button.id,
                                    ConstraintSet.TOP
                                )
                            }.applyTo(rootLayout)
                            animatedIcon.requestLayout()

                            ValueAnimator.ofFloat(0f, 1f).apply {
                                // The animation lasts as long as the earlier delay, both taken
                                // from the platform's short animation time.
                                this.duration =
                                    (fragment.resources.getInteger(android.R.integer.config_shortAnimTime)).toLong()
                                addUpdateListener(CompleteContentFadeUpdater(fragment))
                                addListener(AnimatorEndListener(this, 7))
                                start()
                            }
                        }
                    }
                }
            }
        }
    }
}
