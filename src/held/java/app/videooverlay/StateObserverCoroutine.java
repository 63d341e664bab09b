/*
 * Suspend lambda of arity two that reads a numeric state and hands its value to a callback. It
 * then sets a second, boolean state to true once the first reads zero. The create/invoke pair
 * builds a fresh instance per run, carrying the same callback and state holders. The body contains
 * no suspension point, so each run completes in one pass and only ever sets the flag, never clears
 * it.
 */
package app.videooverlay;

import S0.S0_2;
import S0.X_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StateObserverCoroutine extends SuspendLambda implements Function2 {
    public final Function1 $animatedVisibility;
    public final X_2 $$this$LaunchedEffect;
    public final X_2 $$this$LaunchedEffect2;

    /**
     * Arity 2 matches the two invoke arguments, a CoroutineScope and a Continuation.
     */
    public StateObserverCoroutine(Function1 function1, X_2 stateHolder, X_2 stateHolder2, Continuation continuation) {
        super(2, continuation);
        this.$animatedVisibility = function1;
        this.$$this$LaunchedEffect = stateHolder;
        this.$$this$LaunchedEffect2 = stateHolder2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        X_2 stateHolder = this.$$this$LaunchedEffect;
        X_2 stateHolder2 = this.$$this$LaunchedEffect2;
        return new StateObserverCoroutine(this.$animatedVisibility, stateHolder, stateHolder2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created per call, then its body runs directly. The result is discarded
        // and Unit is returned.
        StateObserverCoroutine coroutine = (StateObserverCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        S0_2 counter = this.$$this$LaunchedEffect;
        // This first read goes to the callback. The zero test below reads the value again, so it
        // sees any change the callback makes.
        Object value = counter.getValue();
        this.$animatedVisibility.invoke(value);
        // The value must be a Number or this cast throws. For example, 3 leaves the flag
        // untouched, while 0 sets it to true.
        boolean reachedZero = ((Number) counter.getValue()).intValue() == 0;
        if (reachedZero) {
            Boolean flag = true;
            this.$$this$LaunchedEffect2.setValue(flag);
        }
        return Unit.INSTANCE;
    }
}
