/*
 * Animator listener for an IndicatorController, with a mode fixed at construction. In mode 0, each
 * repeat steps the controller's colorIndex through the spec's color array. In mode 1, the end of
 * the animation resets the controller and then passes its drawable to animationCallback, if one is
 * set. All other events only reach the adapter.
 */
package indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {
    public final IndicatorController owner;
    public final int mode;

    public IndicatorAnimatorListener(IndicatorController indicatorController, int mode) {
        super();
        this.mode = mode;
        this.owner = indicatorController;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationRepeat(animator);
                IndicatorController outerC = owner;
                // Steps four colors ahead and wraps: with 3 colors index 0 becomes 1, and with 4
                // colors it stays put.
                outerC.colorIndex = (outerC.colorIndex + 4) % outerC.spec.indicatorColors.length;
                break;
            default:
                super.onAnimationRepeat(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1:
                super.onAnimationEnd(animator);
                IndicatorController outerC = owner;
                // The callback runs only after reset, and is skipped when none is set.
                outerC.reset();
                TintHelper tintHelper = outerC.animationCallback;
                if (tintHelper != null) {
                    tintHelper.applyTint((IndicatorFrame) outerC.drawable);
                }
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }
}
