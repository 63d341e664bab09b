/*
 * An animator listener that acts when an animation ends. If the rules were not yet agreed to, it
 * schedules the rules entrance animation in the fragment's lifecycle scope, to run once the
 * fragment is started. Any exception while scheduling goes to the fragment's lazily created crash
 * reporter instead of propagating. In every case the animator's update listeners are cleared
 * afterwards.
 */
package app.talvenex.rules;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.lifecycle.LifecycleOwnerKt;

import app.core.model.CrashReportingProvider;

import com.valviren.features.talvenex.rules.RulesFragment;

import kotlin.Lazy;

public final class RulesAnimationListener implements Animator.AnimatorListener {

    public final ValueAnimator animator;

    public final boolean agreed;

    public final RulesFragment fragment;

    public RulesAnimationListener(boolean agreed, RulesFragment rulesFragment, ValueAnimator valueAnimator) {
        this.agreed = agreed;
        this.fragment = rulesFragment;
        this.animator = valueAnimator;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Android also calls this after a cancel, so a cancelled animation takes the same path. The
     * start, repeat and cancel callbacks do nothing.
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        if (!this.agreed) {
            RulesFragment rulesFragment = this.fragment;
            try {
                LifecycleOwnerKt.getLifecycleScope(rulesFragment).launchWhenStarted(new RulesEntranceAnimationLambda(rulesFragment, null));
            } catch (Exception e) {
                ((CrashReportingProvider) ((Lazy) rulesFragment.crashReportingProvider).getValue()).recordException(e);
            }
        }

        this.animator.removeAllUpdateListeners();
    }
}
