/*
 * onEach action that hands each AudioAnalysisEvent from the flow to dispatchFunction. invoke makes
 * a fresh instance through create, stores the event in event and runs invokeSuspend. invokeSuspend
 * calls dispatchFunction synchronously and returns Unit without suspending.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.face.result.AudioAnalysisEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.upload.DispatchFunction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ProcessEventsCollector extends SuspendLambda implements Function2 {
    public Object event;
    public final DispatchFunction dispatchFunction;

    public ProcessEventsCollector(DispatchFunction dispatchFunction, Continuation continuation) {
        super(2, continuation);
        this.dispatchFunction = dispatchFunction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProcessEventsCollector collector = new ProcessEventsCollector(this.dispatchFunction, continuation);
        collector.event = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an AudioAnalysisEvent; any other type throws
        // ClassCastException here, before create runs.
        return ((ProcessEventsCollector) create((AudioAnalysisEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        AudioAnalysisEvent audioAnalysisEvent = (AudioAnalysisEvent) this.event;
        // This runs on the dispatcher that collects the upstream flow. In LaunchCollectorJob the
        // onEach sits before flowOn, so that is the default dispatcher.
        this.dispatchFunction.invoke(audioAnalysisEvent);
        return Unit.INSTANCE;
    }
}
