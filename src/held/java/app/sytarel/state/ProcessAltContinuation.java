/*
 * Resumable frame for SectionsOrchestrator.runSectionsWith: invokeSuspend stores the resumed
 * value, sets the sign bit of label and re-enters runSectionsWith with two null arguments and
 * itself as the continuation. A suspended marker is returned as is, so the caller stays suspended;
 * any finished value is wrapped by Results.box.
 */
package app.sytarel.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

public final class ProcessAltContinuation extends ContinuationImpl {
    public Object result;
    public final SectionsOrchestrator this$0;
    /**
     * Resuming keeps the low bits of label and only forces bit 31 on.
     */
    public int label;

    public ProcessAltContinuation(SectionsOrchestrator sectionsOrchestrator, Continuation continuation) {
        super(continuation);
        this.this$0 = sectionsOrchestrator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        Object obj = this.this$0.runSectionsWith(null, null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Results.box(obj);
    }
}
