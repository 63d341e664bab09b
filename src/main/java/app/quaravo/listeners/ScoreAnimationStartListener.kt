/*
 * Listener whose only effect happens when an animation starts. Every mode reports the stored
 * position to the fragment's view model through updateCefrScore. Modes other than 0 and 1 first
 * put the button on screen at zero alpha. The end, cancel and repeat callbacks do nothing, so this
 * listener leaves all cleanup to other listeners.
 */
package app.quaravo.listeners

import android.animation.Animator
import android.view.View
import com.valviren.features.quaravo.display.ScoreDisplayFragment

/** Reports [position] to the view model when an animation starts. */
class ScoreAnimationStartListener(
    private val fragment: ScoreDisplayFragment, private val position: Int,
    private val mode: Int
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The when exists only to dispatch on mode; cas just holds Unit and is never read.
        val cas = when (mode) {
            0 -> onFirstStepEnd(animation)
            1 -> onSecondStepEnd(animation)
            else -> onButtonRevealEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        val cas = when (mode) {
            0 -> onFirstStepCancel(animation)
            1 -> onSecondStepCancel(animation)
            else -> onButtonRevealCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        // Modes 0 and 1 run separate handlers that do the same thing; any other value, negative
        // numbers included, selects the button reveal.
        val cas = when (mode) {
            0 -> onFirstStepStart(animation)
            1 -> onSecondStepStart(animation)
            else -> onButtonRevealStart(animation)
        }
    }

    private fun onFirstStepStart(animation: Animator) {
        fragment.vm.updateCefrScore(position)
    }

    private fun onSecondStepStart(animation: Animator) {
        fragment.vm.updateCefrScore(position)
    }

    private fun onButtonRevealStart(animation: Animator) {
        // the button becomes visible fully transparent and is faded in afterwards
        fragment.binding.button.alpha = 0f
        // Alpha is set before visibility, so no frame draws the button at its previous opacity.
        fragment.binding.button.visibility = View.VISIBLE
        // The position is reported after the button is shown, in the same start callback as modes
        // 0 and 1.
        fragment.vm.updateCefrScore(position)
    }

    /**
     * The end and cancel handlers are empty, so views keep whatever state the start handler gave
     * them, even after a cancel.
     */
    private fun onFirstStepEnd(animation: Animator) {}

    private fun onSecondStepEnd(animation: Animator) {}

    private fun onButtonRevealEnd(animation: Animator) {}

    private fun onFirstStepCancel(animation: Animator) {}

    private fun onSecondStepCancel(animation: Animator) {}

    private fun onButtonRevealCancel(animation: Animator) {}
}
