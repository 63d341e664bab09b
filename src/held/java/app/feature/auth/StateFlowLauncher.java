/*
 * Suspend lambda that starts watching store.soundFlow in the given scope and returns the resulting
 * Job. LifecycleRegistrar runs before the first value, consecutive repeats are dropped, each
 * remaining value goes to onChange via StateChangeCollector, and JobCompletionHandler(store, 1)
 * runs when the job ends.
 */
package app.feature.auth;

import app.upload.DispatchFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.support.v4.media.session.f_2;

public final class StateFlowLauncher extends SuspendLambda implements Function2 {
    /**
     * The CoroutineScope passed to invoke, stored by create for invokeSuspend to launch into.
     */
    public Object scope;
    public final AudioMonitor store;
    public final DispatchFunction onChange;

    public StateFlowLauncher(AudioMonitor store, DispatchFunction onChange, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.onChange = onChange;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StateFlowLauncher launcher = new StateFlowLauncher(store, onChange, continuation);
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Returns the launched Job rather than Unit, since invokeSuspend never suspends.
        return ((StateFlowLauncher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        AudioMonitor store = this.store;
        // Example: values A, A, B give onChange(A) then onChange(B). flowOn runs onStart, the
        // filter and onEach on Dispatchers.Default, while launchIn collects in the given scope.
        Job job = FlowKt.launchIn(FlowKt.flowOn(FlowKt.onEach(FlowKt.distinctUntilChanged(FlowKt.onStart(store.soundFlow, new LifecycleRegistrar(store, null))), new StateChangeCollector(onChange, null)), Dispatchers.getDefault()), coroutineScope);
        // The handler runs once the job finishes, whether normally, by failure or by cancellation.
        job.invokeOnCompletion(new JobCompletionHandler(store, 1));
        return job;
    }
}
