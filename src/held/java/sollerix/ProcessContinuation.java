/*
 * Resume state for a four-argument ResultLoader suspend method. On resume it keeps the incoming
 * value in result, marks label, and calls that method again with null, false and null for the
 * first three arguments and itself last. A COROUTINE_SUSPENDED reply passes up unchanged, and
 * anything else is returned through Results.box.
 */
package sollerix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutines.Results;

public final class ProcessContinuation extends ContinuationImpl {
    public int label;
    public final ResultLoader this$0;

    public Object result;
    /**
     * first, flag, second, third and fourth are not touched here; they are public slots for values
     * the method needs after resuming.
     */
    public Object first;
    public boolean flag;
    public Object second;
    public Object third;
    public Object fourth;

    public ProcessContinuation(ResultLoader resultLoader, Continuation continuation2) {
        super(continuation2);
        this.this$0 = resultLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function restores its saved state.
        this.label |= Integer.MIN_VALUE;
        Object handleAmazonPaymentInit = this.this$0.handleAmazonPaymentInit(null, false, null, this);
        if (handleAmazonPaymentInit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return handleAmazonPaymentInit;
        }
        return Results.box(handleAmazonPaymentInit);
    }
}
