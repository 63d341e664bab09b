package app.quaravo.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Starts [next] once the animation it listens to ends, chaining the score display's speaking badge
 * in, out and then the shield; [kind] 0 and 1 do the same. Written from its callers (no file
 * declared it).
 */
class AnimatorChainListener(private val next: Animator, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        next.start()
    }
}
