/*
 * create stores each element in state on a fresh instance; invoke runs that instance's body at
 * once and returns Unit.
 */
package exam.flow;

import app.exam.model.VelriLia;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspending side-effect step that prints each VelriLia state passing through the combined
 * flow.
 */
public final class OutputStatePrinter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    /**
     * The arity 2 matches the two arguments invoke receives: the element and the continuation.
     */
    public OutputStatePrinter(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per element gives each call its own state field.
        OutputStatePrinter outputStatePrinter = new OutputStatePrinter(2, continuation);
        outputStatePrinter.state = obj;
        return outputStatePrinter;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The element must be a VelriLia, or the cast throws ClassCastException.
        OutputStatePrinter outputStatePrinter = (OutputStatePrinter) create((VelriLia) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs directly with Unit as the resume value, so throwOnFailure has nothing to
        // rethrow; the body's return value is dropped.
        outputStatePrinter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons croutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception when obj is a failed Result; Unit passes through.
        ResultKt.throwOnFailure(obj);
        // A null state prints as "Output state data: null" through string concatenation.
        System.out.println("Output state data: " + state);
        return Unit.INSTANCE;
    }
}
