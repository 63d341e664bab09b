/*
 * Coroutine body of arity two that never suspends. create makes a fresh instance around the same
 * flag. invoke builds that instance, runs it at once and returns Unit, dropping the body's result.
 * The body checks the resumed value for failure before it writes, so a failed resume leaves the
 * flag unchanged.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Coroutine body that sets the given state holder to true.
public final class SetTrueAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState flag;

    public SetTrueAction(MutableState flag, Continuation continuation) {
        super(2, continuation);
        this.flag = flag;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        // The same MutableState goes to every copy, so each run writes to one shared holder.
        return new SetTrueAction(this.flag, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        SetTrueAction action = (SetTrueAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failed Result.
        ResultKt.throwOnFailure(obj);
        flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
