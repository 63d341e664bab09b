/*
 * Suspend lambda of three arguments (collector, throwable, continuation) that, depending on mode,
 * builds one of two messages from the owner's tag and the throwable and passes it to c_2.x. Each
 * invoke call creates a new instance carrying the throwable, runs its body at once with Unit and
 * returns Unit, so the caller never sees a suspension. Mode 0 produces the error message and any
 * other mode produces the completion message.
 */
package app.dradanex;

import android.support.v4.media.session.f_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.bumptech.glide.c_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorLogger extends SuspendLambda implements Function3 {
    public Throwable error;
    public final int mode;
    public final DradaNexViewModel owner;

    public ErrorLogger(DradaNexViewModel dradaNexViewModel, Continuation continuation, int i) {
        super(3, continuation);
        this.mode = i;
        // Both branches store the same owner, so instances differ only in mode.
        switch (i) {
            case 0:
                this.owner = dradaNexViewModel;
                break;
            default:
                this.owner = dradaNexViewModel;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A mode of 0 yields a new mode 0 instance and any other mode yields a mode 1 instance, so
        // for example mode 5 becomes mode 1.
        int mode = this.mode;
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (mode) {
            case 0:
                ErrorLogger errorLogger = new ErrorLogger(owner, continuation, 0);
                errorLogger.error = th;
                Unit unit = Unit.INSTANCE;
                // The value invokeSuspend returns is discarded and Unit is returned in its place.
                errorLogger.invokeSuspend(unit);
                return unit;
            default:
                ErrorLogger errorLogger2 = new ErrorLogger(owner, continuation, 1);
                errorLogger2.error = th;
                Unit unit2 = Unit.INSTANCE;
                errorLogger2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        DradaNexViewModel owner = this.owner;
        switch (mode) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // obj is passed to f_2.R before the message is built.
                f_2.R(obj);
                Throwable th = error;
                // For a throwable e this gives the owner's tag, then " New error -> ", then
                // e.toString().
                c_2.x(DradaNexViewModel.tagFor(owner) + " New error -> " + th);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                f_2.R(obj);
                Throwable th2 = error;
                // A null throwable is concatenated as the text null, giving the tag followed by "
                // Subscription completed. null".
                c_2.x(DradaNexViewModel.tagFor(owner) + " Subscription completed. " + th2);
                return unit;
        }
    }
}
