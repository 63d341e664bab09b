/*
 * Lifecycle listener tied to one ValueAnimator, acting only when that animation ends. Each end
 * handler gives its views a final state and then removes every update listener from the animator
 * held by this object, not from the one passed to the callback. Mode 0 hides the large lottie and
 * mode 1 leaves the small one visible. Mode 2 and every other mode enable the button. The start,
 * cancel and repeat handlers do nothing.
 */
package app.quaravo.listeners

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import com.valviren.features.quaravo.display.ScoreDisplayFragment

/** Updates the score display views when [animator] ends and detaches its update listeners. */
class ScoreAnimatorListener(
    private val fragment: ScoreDisplayFragment, private val animator: ValueAnimator,
    private val mode: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        val cas = when (mode) {
            0 -> onLargeLottieStart(animation)
            1 -> onSmallLottieStart(animation)
            2 -> onFirstButtonStart(animation)
            else -> onSecondButtonStart(animation)
        }
    }

    /**
     * The cancel handlers are empty, but Android's Animator calls onAnimationEnd after
     * onAnimationCancel, so this cleanup still runs on cancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        val cas = when (mode) {
            0 -> onLargeLottieEnd(animation)
            1 -> onSmallLottieEnd(animation)
            2 -> onFirstButtonEnd(animation)
            else -> onSecondButtonEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        val cas = when (mode) {
            0 -> onLargeLottieCancel(animation)
            1 -> onSmallLottieCancel(animation)
            2 -> onFirstButtonCancel(animation)
            else -> onSecondButtonCancel(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    private fun onLargeLottieStart(animation: Animator) {}

    private fun onSmallLottieStart(animation: Animator) {}

    private fun onFirstButtonStart(animation: Animator) {}

    private fun onSecondButtonStart(animation: Animator) {}

    private fun onLargeLottieEnd(animation: Animator) {
        fragment.binding.lottieLarge.visibility = View.GONE
        // After this call, restarting this animator moves no views until update listeners are
        // added again.
        animator.removeAllUpdateListeners()
    }

    private fun onSmallLottieEnd(animation: Animator) {
        // Unlike the large lottie, the small one stays visible when it ends, so its last frame
        // stays on screen.
        fragment.binding.lottieSmall.visibility = View.VISIBLE
        animator.removeAllUpdateListeners()
    }

    private fun onFirstButtonEnd(animation: Animator) {
        // The button is enabled only at the end, so it takes clicks only once the fade has
        // finished, provided it was disabled before.
        fragment.binding.button.isEnabled = true
        animator.removeAllUpdateListeners()
    }

    /**
     * Mode 2 and all other modes share this behaviour; the two handlers are identical.
     */
    private fun onSecondButtonEnd(animation: Animator) {
        // enable touch button
        fragment.binding.button.isEnabled = true

        animator.removeAllUpdateListeners()
    }

    /**
     * The cancel handlers are empty because onAnimationEnd follows a cancel and does the cleanup.
     */
    private fun onLargeLottieCancel(animation: Animator) {}

    private fun onSmallLottieCancel(animation: Animator) {}

    private fun onFirstButtonCancel(animation: Animator) {}

    private fun onSecondButtonCancel(animation: Animator) {}
}
