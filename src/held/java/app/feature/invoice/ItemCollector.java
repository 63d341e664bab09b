/*
 * Suspend lambda that takes one MicrophoneDisabled value and logs it through
 * LoggingKt.logDecidedTrigger, together with the owning CurrentItemFlowMapper and a fixed
 * InterruptEvent. create copies owner and item into a new instance and keeps the incoming value.
 * invoke runs that instance's body once and returns Unit.
 */
package app.feature.invoice;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.face.result.InterruptEvent;
import app.face.result.MicrophoneDisabled;
import app.logging3.LoggingKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ItemCollector extends SuspendLambda implements Function2 {
    public final InterruptEvent item;
    public final CurrentItemFlowMapper owner;
    public Object value;

    public ItemCollector(CurrentItemFlowMapper owner, InterruptEvent item, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Continuation create(Object value2, Continuation continuation) {
        ItemCollector itemCollector = new ItemCollector(this.owner, this.item, continuation);
        // invokeSuspend reads the value from this field, so it must be stored on the new instance
        // and not on the receiver.
        itemCollector.value = value2;
        return itemCollector;
    }

    @Override
    public final Object invoke(Object value2, Object obj) {
        // A first argument that is not a MicrophoneDisabled fails this cast with
        // ClassCastException before anything is logged.
        ItemCollector itemCollector = (ItemCollector) create((MicrophoneDisabled) value2, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        itemCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        LoggingKt.logDecidedTrigger(this.owner, (MicrophoneDisabled) this.value, this.item, null);
        return Unit.INSTANCE;
    }
}
