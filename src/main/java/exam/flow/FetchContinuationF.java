/*
 * Coroutine frame for TemplateStreamEmitter.emitTextEvent. It keeps the emitter, ItemTimeoutData
 * and a test variant across suspensions, and re-enters emitTextEvent with itself when resumed.
 */
package exam.flow;

import app.exam.input.ItemTimeoutData;

import app.flow.sittings.TestVariant;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuationF extends ContinuationImpl {
    public TemplateStreamEmitter L$0;
    public ItemTimeoutData L$1;
    public TestVariant L$2;
    public Object result;
    public int label;
    public final TemplateStreamEmitter this$0;

    public FetchContinuationF(TemplateStreamEmitter templateStreamEmitter, Continuation continuation) {
        super(continuation);
        this.this$0 = templateStreamEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, setting the sign bit makes emitTextEvent restore its
        // state from this frame instead of the null argument.
        this.label |= Integer.MIN_VALUE;
        Object emitTextEvent = this.this$0.emitTextEvent(null, this);
        // The suspended marker is returned as is; other results are passed through Results.box.
        return emitTextEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? emitTextEvent : Results.box(emitTextEvent);
    }
}
