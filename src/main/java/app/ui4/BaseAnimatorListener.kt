/*
 * Gives Animator.AnimatorListener empty bodies; start and cancel are final, so subclasses can
 * override only end and repeat.
 */
package app.ui4

import android.animation.Animator

abstract class BaseAnimatorListener : Animator.AnimatorListener {
    final override fun onAnimationStart(animation: Animator) {}
    final override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
