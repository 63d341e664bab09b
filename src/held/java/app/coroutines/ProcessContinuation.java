/*
 * Holds the suspended state of DeepLinkResolver.process. On resume, invokeSuspend stores the value
 * and marks I$0, then calls process again with a null request and itself. The suspension marker is
 * passed straight through, and any finished value goes through Results.box.
 */
package app.coroutines;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.deeplink.DeepLinkRequest;

/**
 * Continuation for [DeepLinkResolver.process].
 */
public final class ProcessContinuation extends ContinuationImpl {

    public final DeepLinkResolver A$0;
    public DeepLinkRequest L$0;
    public DeepLinkResolver L$1;
    public Object result;
    public int I$0;

    public ProcessContinuation(DeepLinkResolver owner, Continuation completion) {
        super(completion);
        this.A$0 = owner;
    }

    @Override
    public Object invokeSuspend(Object output) {
        this.result = output;
        // Only the sign bit is set and the lower bits are kept, so 2 becomes 0x80000002.
        this.I$0 |= Integer.MIN_VALUE;

        DeepLinkResolver owner = this.A$0;
        Object obj = owner.process(null, this);

        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }

        return Results.box(obj);
    }
}
