/*
 * Coroutine body that handles one IxsafenEvent for an IxsafenFragment. invoke makes a fresh copy
 * holding the event and runs it at once. The run prints the event to standard output, calls the
 * fragment's logFlowCompleted, and finishes without suspending.
 */
package app.ixsafen;

import com.valviren.features.connect.ixsafen.IxsafenFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda run for each IxsafenEvent; create copies it so every event gets its own instance.
 */
public final class IxsafenEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the event being handled. create sets it, and invokeSuspend reads it back.
     */
    public Object L$0;
    public final IxsafenFragment fragment;

    public IxsafenEventCollector(IxsafenFragment ixsafenFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = ixsafenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IxsafenEventCollector ixsafenEventCollector = new IxsafenEventCollector(this.fragment, continuation);
        ixsafenEventCollector.L$0 = obj;
        return ixsafenEventCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((IxsafenEventCollector) create((IxsafenEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before the event is read.
        ResultKt.throwOnFailure(obj);
        IxsafenEvent ixsafenEvent = (IxsafenEvent) this.L$0;
        IxsafenFragment ixsafenFragment = this.fragment;
        // Calling getClass throws if the fragment is null, so nothing is printed or logged in that
        // case.
        ixsafenFragment.getClass();
        System.out.println((Object) ("IxsafenTesting: event: " + ixsafenEvent));
        ixsafenFragment.logFlowCompleted();
        return Unit.INSTANCE;
    }
}
