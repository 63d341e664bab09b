/*
 * Animator listener that restarts the held ObjectAnimator whenever an animation ends, so it loops
 * with no limit; cancel, repeat and start events are ignored.
 */
package app.quaravo.listeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class RepeatingAnimatorListener implements Animator.AnimatorListener {
    // Variant selector; every variant restarts the animator when it ends.
    public final int kind;
    public final ObjectAnimator animator;

    public RepeatingAnimatorListener(ObjectAnimator objectAnimator, int kind) {
        this.kind = kind;
        this.animator = objectAnimator;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // The held animator is started, not the animator parameter, so attaching this
                // listener to another animator restarts the held one. Android also calls
                // onAnimationEnd after cancel(), so a cancel leads to a restart here too.
                this.animator.start();
                return;
            default:
                this.animator.start();
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
