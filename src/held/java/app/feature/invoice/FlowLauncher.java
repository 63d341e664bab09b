/*
 * Suspend lambda run with a CoroutineScope that starts collecting the owner's lifecycleEvents flow
 * in that scope. A LifecycleRegistrationCollector runs through onStart before the first event.
 * StartCollector then hands each event to the given DispatchFunction. The launched Job is
 * returned, and an EventCallback on the owner is attached to run when that job completes.
 */
package app.feature.invoice;

import app.callback.EventCallback;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.upload.DispatchFunction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class FlowLauncher extends SuspendLambda implements Function2 {
    public final AppLifecycleObserver owner;
    public final DispatchFunction action;
    public Object scope;

    public FlowLauncher(AppLifecycleObserver owner, DispatchFunction action, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final Continuation create(Object scope2, Continuation continuation) {
        FlowLauncher launcher = new FlowLauncher(this.owner, this.action, continuation);
        // invokeSuspend launches into this field, so it must be set on the new instance; invoke
        // always goes through create, which guarantees that.
        launcher.scope = scope2;
        return launcher;
    }

    @Override
    public final Object invoke(Object scope2, Object obj) {
        // Unlike the sibling lambdas, invoke returns invokeSuspend's result, which is the launched
        // Job.
        return ((FlowLauncher) create((CoroutineScope) scope2, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        Flow events = this.owner.lifecycleEvents;
        LifecycleRegistrationCollector startAction = new LifecycleRegistrationCollector(this.owner, null);
        Flow action = FlowKt.onStart(events, startAction);
        DispatchFunction action2 = this.action;

        StartCollector collector = new StartCollector(action2, null);
        // launchIn starts collection without waiting, so this returns at once with the Job instead
        // of suspending until the flow ends.
        Job launchIn = FlowKt.launchIn(FlowKt.onEach(action, collector), (CoroutineScope) this.scope);

        // The handler runs on any completion of the job: normal end, failure or cancellation.
        launchIn.invokeOnCompletion(new EventCallback(this.owner, 5));
        return launchIn;
    }
}
