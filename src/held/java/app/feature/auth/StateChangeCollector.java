/*
 * Suspend lambda used as an onEach step: each element gets a fresh copy holding that
 * AudioAnalysisEvent, which is handed to the DispatchFunction. StateFlowLauncher installs it after
 * distinctUntilChanged, so action sees only values that differ from the previous one.
 */
package app.feature.auth;

import app.face.result.AudioAnalysisEvent;

import app.upload.DispatchFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.support.v4.media.session.f_2;

public final class StateChangeCollector extends SuspendLambda implements Function2 {
    /**
     * Set only by create; holds the element for this single invocation.
     */
    public Object item;
    public final DispatchFunction action;

    public StateChangeCollector(DispatchFunction action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object item, Continuation continuation) {
        // A new instance per element keeps item from being overwritten between calls.
        StateChangeCollector collector = new StateChangeCollector(action, continuation);
        collector.item = item;
        return collector;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        StateChangeCollector collector = (StateChangeCollector) create((AudioAnalysisEvent) event, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return is dropped and Unit returned directly.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(result);
        AudioAnalysisEvent event = (AudioAnalysisEvent) item;
        action.invoke(event);
        return Unit.INSTANCE;
    }
}
