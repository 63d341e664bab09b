/*
 * Listener that acts only when an animation starts. Mode 0 takes the small lottie and the CEFR
 * label out of the layout. Any other mode puts the button on screen at zero alpha, ready for an
 * update listener to fade it in. The end, cancel and repeat handlers are empty.
 */
package app.quaravo.listeners

import android.animation.Animator
import android.view.View
import com.valviren.features.quaravo.display.ScoreDisplayFragment

/** Changes the visibility of score display views when an animation starts. */
class ScoreViewVisibilityListener(
    private val fragment: ScoreDisplayFragment,
    private val mode: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // Only mode 0 hides views; every other value, including negative ones, reveals the button.
        val cas = when (mode) {
            0 -> onHideViewsStart(animation)
            else -> onShowButtonStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        val cas = when (mode) {
            0 -> onHideViewsEnd(animation)
            else -> onShowButtonEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        val cas = when (mode) {
            0 -> onHideViewsCancel(animation)
            else -> onShowButtonCancel(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    private fun onHideViewsStart(animation: Animator) {
        // GONE rather than INVISIBLE frees the views' layout space, so neighbouring views can move
        // as the animation begins.
        fragment.binding.lottieSmall.visibility = View.GONE
        fragment.binding.tvCefr.visibility = View.GONE
    }

    private fun onShowButtonStart(animation: Animator) {
        // Same as the button reveal in ScoreAnimationStartListener, but without reporting a
        // position to the view model.
        fragment.binding.button.alpha = 0f
        fragment.binding.button.visibility = View.VISIBLE
    }

    /**
     * Nothing is restored on end or cancel, so views hidden at start stay gone even if the
     * animation is cancelled.
     */
    private fun onHideViewsEnd(animation: Animator) {}

    private fun onShowButtonEnd(animation: Animator) {}

    private fun onHideViewsCancel(animation: Animator) {}

    private fun onShowButtonCancel(animation: Animator) {}
}
