/*
 * Suspend lambda run inside a coroutine scope. It takes the view model's dataSource flow, runs
 * DisplayStartLogger on start, drops nulls and consecutive repeats, and hands each value to
 * ForwardIntLambda for the action. It then launches that collection in the scope and returns the
 * Job. Each invoke builds a fresh instance through create, which copies the view model and action
 * and stores the scope.
 */
package app.sytarel.flow;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.upload.DispatchFunction;

import callbacks.EventCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

public final class CollectStateLambda extends SuspendLambda implements Function2
{
    public final DispatchFunction action;
    public Object scope;
    public final PhotoResourceSource viewModel;

    public CollectStateLambda(final PhotoResourceSource viewModel, final DispatchFunction action, final Continuation continuation) {
        super(2, (Continuation<Object>)continuation);
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        final CollectStateLambda collectStateLambda = new CollectStateLambda(this.viewModel, this.action, continuation);
        collectStateLambda.scope = scope;
        return (Continuation)collectStateLambda;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((CollectStateLambda)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = Lq.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(o);
        final CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        // Nulls are dropped before repeats are compared, so 3, 3, null, 4 reaches the action as 3
        // then 4.
        final Job launchIn = FlowKt.launchIn(FlowKt.onEach(FlowKt.distinctUntilChanged(FlowKt.filterNotNull(FlowKt.onStart(this.viewModel.dataSource.createFlow(), new DisplayStartLogger(this.viewModel, null)))), new ForwardIntLambda(this.action, null)), coroutineScope);
        // EventCallback(viewModel, 17) runs when the launched job ends, whether it completes,
        // fails or is cancelled.
        launchIn.invokeOnCompletion(new EventCallback(this.viewModel, 17));
        return launchIn;
    }
}
