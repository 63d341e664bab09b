/*
 * Coroutine frame for TemplateStreamEmitter.emitStartEvent. It keeps the emitter, a string, a
 * template type, a test variant and an int across suspensions, then re-enters emitStartEvent with
 * placeholder arguments and itself when resumed.
 */
package exam.flow;

import com.valviren.kmp.exam.domain.models.TemplateType;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.flow.sittings.TestVariant;

public final class EmitTemplateContinuation extends ContinuationImpl {
    public TemplateStreamEmitter L$0;
    public String L$1;
    public TemplateType L$2;
    public TestVariant L$3;
    public int I$0;
    public Object result;
    public int label;
    public final TemplateStreamEmitter this$0;

    public EmitTemplateContinuation(TemplateStreamEmitter templateStreamEmitter, Continuation continuation) {
        super(continuation);
        this.this$0 = templateStreamEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, the sign bit tells emitStartEvent to read its saved
        // state from this frame.
        this.label |= Integer.MIN_VALUE;
        Object emitStartEvent = this.this$0.emitStartEvent(null, 0, null, this);
        // The suspended marker passes up unchanged, and any other result goes through Results.box.
        return emitStartEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? emitStartEvent : Results.box(emitStartEvent);
    }
}
