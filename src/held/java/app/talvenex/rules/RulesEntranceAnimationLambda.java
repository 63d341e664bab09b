/*
 * A suspend lambda that builds and starts a 0-to-1 float animator for the rules fragment. Frame
 * updates go through an update dispatcher tied to the fragment, and an end listener is tied to the
 * animator. It returns Unit right after start, so the coroutine finishes while the animation runs
 * on its own. create carries only the fragment into each new instance.
 */
package app.talvenex.rules;

import android.animation.ValueAnimator;

import androidx.fragment.app.Fragment;

import app.languagetest.expandable.AnimatorUpdateDispatcher;
import app.quaravo.listeners.AnimatorEndListener;

import com.valviren.features.talvenex.rules.RulesFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RulesEntranceAnimationLambda extends SuspendLambda implements Function2 {
    public final RulesFragment fragment;

    public RulesEntranceAnimationLambda(RulesFragment rulesFragment, Continuation continuation) {
        super(2, continuation);
        fragment = rulesFragment;
    }

    public Continuation create(Object obj, Continuation continuation) {
        return new RulesEntranceAnimationLambda(fragment, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((RulesEntranceAnimationLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

        Fragment host = fragment;

        // The start delay and the duration both read the platform's long animation time, so the
        // animation waits one such interval and then runs for another.
        animator.setStartDelay(host.getResources().getInteger(android.R.integer.config_longAnimTime));

        animator.setDuration(host.getResources().getInteger(android.R.integer.config_longAnimTime));

        animator.addUpdateListener(new AnimatorUpdateDispatcher(host, 12));

        animator.addListener(new AnimatorEndListener(animator, 8));

        animator.start();
        return kotlin.Unit.INSTANCE;
    }
}
