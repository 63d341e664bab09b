/*
 * Coroutine body run by CorrectViolationRunner.fetch that starts watching the runner's source
 * state and returns the resulting Job. It takes the source's observeState flow, logs through
 * StartedLogger when collection begins, wraps the flow in a CurrencyProvider, drops repeated equal
 * values, passes each remaining value to a ViolationTimerAction, and moves all of that upstream
 * work onto the Default dispatcher. The flow is launched in the scope stored by create, and an
 * EventCallback bound to the runner is attached to the job's completion.
 */
package app.feature.speaking;

import app.flow.SytarelResourceStore;

import app.upload.DispatchFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import providers.CurrencyProvider;

import callbacks.EventCallback;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ViolationFlowStarter extends SuspendLambda implements Function2 {
    public Object scope;
    public final CorrectViolationRunner owner;
    public final DispatchFunction collector;

    public ViolationFlowStarter(CorrectViolationRunner correctViolationRunner, DispatchFunction e, Continuation continuation0) {
        this.owner = correctViolationRunner;
        this.collector = e;
        super(2, continuation0);
    }

    @Override
    public final Continuation create(Object object0, Continuation continuation0) {
        DispatchFunction collector = this.collector;
        ViolationFlowStarter starter = new ViolationFlowStarter(owner, collector, continuation0);
        // scope holds the CoroutineScope that coroutineScope passes in, and launchIn below starts
        // the collection inside it.
        starter.scope = object0;
        return starter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Unlike the other lambdas here, invoke returns what invokeSuspend returns, which is the
        // launched Job.
        return ((ViolationFlowStarter) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(object0);
        CoroutineScope coroutineScope0 = (CoroutineScope) scope;
        CorrectViolationRunner correctViolationRunner0 = this.owner;
        // The runner's ContractSource must be a SytarelResourceStore; any other implementation
        // makes this cast throw ClassCastException.
        Flow flow0 = FlowKt.onStart(((SytarelResourceStore) correctViolationRunner0.source).observeState(), new StartedLogger(correctViolationRunner0, null));
        // Because of distinctUntilChanged, two equal values in a row reach ViolationTimerAction
        // once, so a repeated CORRECT_CAMERA_VIOLATION does not restart the timer. flowOn(Default)
        // is the last operator before launchIn, so the source, onStart and onEach work all run on
        // the Default dispatcher.
        Job job0 = FlowKt.launchIn(FlowKt.flowOn(FlowKt.onEach(FlowKt.distinctUntilChanged(new CurrencyProvider(flow0, 24)),
                new ViolationTimerAction(correctViolationRunner0, collector, null)), Dispatchers.getDefault()), coroutineScope0);
        job0.invokeOnCompletion(new EventCallback(correctViolationRunner0, 11));
        return job0;
    }
}
