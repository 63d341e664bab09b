/*
 * Coroutine body that starts collecting the runner's event flow inside a given scope. invoke
 * builds a fresh copy through create, which stores the CoroutineScope in collected, and runs it.
 * invokeSuspend chains onStart, onEach, flowOn and launchIn, then returns the launched Job without
 * waiting for it.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ixsafen.MultiActionFunction;
import app.upload.DispatchFunction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

public final class LaunchCollectorJob extends SuspendLambda implements Function2 {
    /**
     * Holds the CoroutineScope given to create; the collection is launched into it, so the job is
     * a child of that scope and is cancelled with it.
     */
    public Object collected;
    public final CoroutineScopeRunner runner;
    public final DispatchFunction dispatchFunction;

    public LaunchCollectorJob(CoroutineScopeRunner coroutineScopeRunner, DispatchFunction dispatchFunction, Continuation continuation) {
        super(2, continuation);
        this.runner = coroutineScopeRunner;
        this.dispatchFunction = dispatchFunction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchCollectorJob launchCollectorJob = new LaunchCollectorJob(this.runner, this.dispatchFunction, continuation);
        launchCollectorJob.collected = obj;
        return launchCollectorJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call goes through create, so every invocation gets its own instance and its own
        // collected scope.
        return ((LaunchCollectorJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        // The start logger runs before the first event; events are handled on the default
        // dispatcher. This cast requires dataSource to be a SytarelResourceStore.
        Job launchIn = FlowKt.launchIn(FlowKt.flowOn(FlowKt.onEach(FlowKt.onStart(((SytarelResourceStore) this.runner.dataSource).eventFlow, new StartedLogger(this.runner, null)), new ProcessEventsCollector(this.dispatchFunction, null)), Dispatchers.getDefault()), (CoroutineScope) this.collected);
        // The MultiActionFunction built from the runner is registered after launch and runs when
        // the job ends, whether it completes, fails or is cancelled.
        launchIn.invokeOnCompletion(new MultiActionFunction(this.runner, 29));
        // Returning the Job instead of joining it lets invokeSuspend finish at once while
        // collection keeps running in the scope.
        return launchIn;
    }
}
