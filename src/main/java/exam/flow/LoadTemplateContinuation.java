/*
 * Coroutine frame for ExamRepository.persistResponse. It keeps an object, a template type, a
 * response source, a Long and a string across suspensions, and re-enters persistResponse with
 * itself when resumed.
 */
package exam.flow;

import app.exam.model.ResponseSource;

import com.valviren.kmp.exam.domain.models.TemplateType;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadTemplateContinuation extends ContinuationImpl {
    public Object L$0;
    public TemplateType L$1;
    public ResponseSource L$2;
    public Long L$3;
    public String L$4;
    public Object result;
    public int label;
    public final ExamRepository this$0;

    public LoadTemplateContinuation(ExamRepository examRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = examRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, setting label's sign bit makes persistResponse read
        // its saved state from this frame instead of the null arguments.
        this.label |= Integer.MIN_VALUE;
        Object persistResponse = this.this$0.persistResponse(null, null, null, this);
        // The suspended marker passes up unchanged, and any other result is passed through
        // Results.box.
        return persistResponse == CoroutineSingletons.COROUTINE_SUSPENDED ? persistResponse : Results.box(persistResponse);
    }
}
