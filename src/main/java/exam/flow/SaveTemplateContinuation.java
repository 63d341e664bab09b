/*
 * Coroutine frame for TemplateStreamEmitter.emitSlotEvent. It keeps the emitter, a string, a
 * template type, a test variant and two ints across suspensions, and re-enters emitSlotEvent with
 * itself when resumed.
 */
package exam.flow;

import com.valviren.kmp.exam.domain.models.TemplateType;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.flow.sittings.TestVariant;

public final class SaveTemplateContinuation extends ContinuationImpl {
    public TemplateStreamEmitter L$0;
    public String L$1;
    public TemplateType L$2;
    public TestVariant L$3;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final TemplateStreamEmitter this$0;

    public SaveTemplateContinuation(TemplateStreamEmitter templateStreamEmitter, Continuation continuation) {
        super(continuation);
        this.this$0 = templateStreamEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, the sign bit makes emitSlotEvent restore its state
        // from this frame rather than from the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        Object emitSlotEvent = this.this$0.emitSlotEvent(null, 0, 0, null, this);
        // The suspended marker passes up unchanged, and any other result goes through Results.box.
        return emitSlotEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? emitSlotEvent : Results.box(emitSlotEvent);
    }
}
