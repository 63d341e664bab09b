/*
 * Two-argument suspend lambda that logs its owning CurrentItemFlowMapper together with one fixed
 * InterruptEvent through LoggingKt.logInspecting. create makes a fresh copy bound to the same
 * owner and item for each continuation. invoke casts its arguments, builds that copy and runs its
 * body once. invokeSuspend does the logging in a single step with no suspension point.
 */
package app.feature.invoice;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.face.result.InterruptEvent;
import app.logging3.LoggingKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class ActionCollector extends SuspendLambda implements Function2 {
    public final InterruptEvent item;
    public final CurrentItemFlowMapper owner;

    public ActionCollector(CurrentItemFlowMapper owner, InterruptEvent item, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Continuation create(Object collector, Continuation continuation) {
        return new ActionCollector(this.owner, this.item, continuation);
    }

    @Override
    public final Object invoke(Object collector, Object obj) {
        // The collector argument is only cast, never stored, so the body cannot use it.
        ActionCollector actionCollector = (ActionCollector) create((FlowCollector) collector, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point and ends with Unit, so invoke returns Unit directly.
        actionCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        LoggingKt.logInspecting(this.owner, this.item, null);
        return Unit.INSTANCE;
    }
}
