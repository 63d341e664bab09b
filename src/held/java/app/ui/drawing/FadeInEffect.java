/*
 * Coroutine body that sets a FloatState to 1. ArrowAnimationContent remembers one per arrow and
 * passes it to Effects.launchedEffect. invoke builds a fresh instance through create and runs
 * invokeSuspend directly, and that call returns without suspending.
 */
package app.ui.drawing;

import runtime.FloatState;

import app.coroutines2.SuspendLambda;

import android.support.v4.media.session.f_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FadeInEffect extends SuspendLambda implements Function2 {
    public final FloatState $alpha;

    public FadeInEffect(FloatState floatState, Continuation continuation) {
        super(2, continuation);
        this.$alpha = floatState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the same FloatState, so any copy writes to the state the arrow
        // reads.
        return new FadeInEffect(this.$alpha, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FadeInEffect effect = (FadeInEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // This Unit arrives as obj in invokeSuspend. The result of invokeSuspend is discarded and
        // Unit is returned.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f_2.R(obj);
        // Raises the animation factor so the arrow becomes visible
        this.$alpha.setFloatValue(1.0f);
        return Unit.INSTANCE;
    }
}
