/*
 * Continuation for a suspended MappingCollector.emit call. On resume it stores the result and
 * re-enters emit with itself.
 */
package app.core.time;

import app.coroutines2.Continuation2;
import app.feature.result.MappingCollector;

import kotlin.coroutines.Continuation;

public final class ZipCollectContinuation extends Continuation2 {
    public Object result;
    public final MappingCollector collector;
    public int label;

    public ZipCollectContinuation(MappingCollector loggedFlow, Continuation<? super ZipCollectContinuation> continuation) {
        super(continuation);
        this.collector = loggedFlow;
    }

    @Override // app.coroutines2.Continuation2
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Adds only the sign bit; a label of 1 reads -2147483647 afterwards and its low bits still
        // give 1.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, (ZipCollectContinuation) this);
    }
}
