/*
 * Used as an onStart action. Each start of collection runs invokeSuspend, which launches the
 * store's caching job only while cachingJob is null. That job collects observeState on the default
 * dispatcher and passes each value to a SytarelStateSink built from remoteSource. It lives in the
 * ProctorScope scope of dataStore, not in the collector's scope.
 */
package app.flow;

import app.core.model.ProctorScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.sytarel.state2.SytarelController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Flow start hook that begins caching sytarel state on first collection.
 */
public final class StartObservingJob extends SuspendLambda implements Function2 {
    public final SytarelResourceStore store;

    public StartObservingJob(SytarelResourceStore sytarelResourceStore, Continuation continuation) {
        super(2, continuation);
        this.store = sytarelResourceStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The FlowCollector argument is dropped; only the store carries over into the new
        // instance.
        return new StartObservingJob(this.store, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartObservingJob) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        SytarelResourceStore sytarelResourceStore = this.store;
        // Later starts find cachingJob already set and return without launching a second job.
        if (sytarelResourceStore.cachingJob == null) {
            SytarelController sytarelController = sytarelResourceStore.remoteSource;
            // dataStore must be a ProctorScope or the cast throws. Launching in its scope means
            // the caching job is not cancelled when the collector that started it stops.
            sytarelResourceStore.cachingJob = FlowKt.launchIn(FlowKt.flowOn(FlowKt.onEach(FlowKt.onStart(sytarelResourceStore.observeState(), new CachingJobLogger(2, null)), new SytarelStateSink(sytarelController, null)), Dispatchers.getDefault()), ((ProctorScope) sytarelResourceStore.dataStore).getScope());
        }
        return Unit.INSTANCE;
    }
}
