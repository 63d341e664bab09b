/*
 * Coroutine frame for ExamRepository.composeText that keeps the repository and a ResponseDTO
 * across suspensions and re-enters composeText when resumed.
 */
package exam.flow;

import com.valviren.kmp.exam.data.dtos.ResponseDTO;

import Fq.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SubmitContinuation extends ContinuationImpl {
    public ExamRepository L$0;
    public ResponseDTO L$1;
    public Object result;
    public int label;
    public final ExamRepository this$0;

    public SubmitContinuation(ExamRepository examRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = examRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, setting label's sign bit marks a resumption, so
        // composeText reads its state from this frame.
        this.label |= Integer.MIN_VALUE;
        Object composeText = this.this$0.composeText(null, null, null, false, null, null, this);
        // The suspended marker passes up unchanged, and any other value is wrapped in Result.
        return composeText == CoroutineSingletons.COROUTINE_SUSPENDED ? composeText : new Result(composeText);
    }
}
