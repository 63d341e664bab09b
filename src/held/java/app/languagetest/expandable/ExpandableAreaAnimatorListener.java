/*
 * Animator listener whose behaviour is picked by an integer variant. It detaches the fragment's
 * shared update listener from the value animator and, when an animation ends, records the area's
 * collapsed or expanded state in the fragment view model's state store under KEY_AREA_STATE.
 * Variant 1 treats the end as a collapse, and any variant outside 0 to 2 treats it as an
 * expansion. Variants 0 and 2 only detach on cancel and write no state. Start and repeat do
 * nothing for any variant.
 */
package app.languagetest.expandable;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Log;

import app.assessment.ThemeAreaViewModel;

import com.valviren.features.languagetest.expandablearea.ExpandableAreaFragment;

public final class ExpandableAreaAnimatorListener implements Animator.AnimatorListener {
    /**
     * Selects the branch in every callback: 0, 1 and 2 have their own cases, and every other value
     * takes the default branch.
     */
    public final int variant;
    public final ValueAnimator valueAnimator;
    public final ExpandableAreaFragment fragment;

    public ExpandableAreaAnimatorListener(ValueAnimator valueAnimator, ExpandableAreaFragment expandableAreaFragment, int i) {
        this.variant = i;
        this.valueAnimator = valueAnimator;
        this.fragment = expandableAreaFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.variant) {
            case 0:
                // A cancel on variants 0 and 2 detaches the fragment's update listener so the
                // cancelled animator stops calling it; no area state is stored.
                AnimatorUpdateDispatcher animatorUpdateDispatcher = this.fragment.animationUpdateListener;
                this.valueAnimator.removeUpdateListener(animatorUpdateDispatcher);
                return;
            case 1:
                return;
            case 2:
                AnimatorUpdateDispatcher animatorUpdateDispatcher2 = this.fragment.animationUpdateListener;
                this.valueAnimator.removeUpdateListener(animatorUpdateDispatcher2);
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.variant) {
            case 0:
                return;
            case 1:
                // Variant 1 end: stop update callbacks first, then publish AreaCollapsed; put
                // takes the state object first and the key string second.
                ExpandableAreaFragment expandableAreaFragment = this.fragment;
                AnimatorUpdateDispatcher animatorUpdateDispatcher = expandableAreaFragment.animationUpdateListener;
                this.valueAnimator.removeUpdateListener(animatorUpdateDispatcher);
                ThemeAreaViewModel viewModel = expandableAreaFragment.getViewModel();
                Log.d("Status event:", "On area collapsed!");
                viewModel.stateStore.put(AreaCollapsed.INSTANCE, "KEY_AREA_STATE");
                return;
            case 2:
                return;
            default:
                // The default end branch, for any variant other than 0, 1 and 2, follows the
                // collapse path but stores AreaExpanded.
                ExpandableAreaFragment expandableAreaFragment2 = this.fragment;
                AnimatorUpdateDispatcher animatorUpdateDispatcher2 = expandableAreaFragment2.animationUpdateListener;
                this.valueAnimator.removeUpdateListener(animatorUpdateDispatcher2);
                ThemeAreaViewModel viewModel2 = expandableAreaFragment2.getViewModel();
                Log.d("Status event:", "On area expanded!");
                viewModel2.stateStore.put(AreaExpanded.INSTANCE, "KEY_AREA_STATE");
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        // The switch has no cases, so repeat events are ignored for every variant.
        switch (this.variant) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.variant) {
        }
    }
}
