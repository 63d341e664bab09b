package app.quaravo.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * Detaches [animator]'s update listeners once it ends, so it drives the score display's views no
 * more (as ScoreAnimatorListener does on its ends); [kind] 0 to 5 do the same. Written from its
 * callers (no file declared it).
 */
class AnimatorEndListener(private val animator: ValueAnimator, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.removeAllUpdateListeners()
    }
}
