/*
 * Carries the resume state of ExamRepository.writeBasedOnDictation across suspensions and
 * re-enters that method when resumed. The result and label fields are the only ones this class
 * writes.
 */
package exam.flow;

import com.valviren.kmp.exam.data.dtos.ResponseDTO;

public final class FetchResponseContinuation extends Mq.c_2 {
    public final ExamRepository owner;
    public ResponseDTO response;
    public ExamRepository service;
    public Object result;
    public int label;

    public FetchResponseContinuation(ExamRepository examRepository, Mq.c_2 continuation) {
        super(continuation);
        this.owner = examRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE flags the re-entry and keeps the low bits, so a label of 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object writeBasedOnDictation = this.owner.writeBasedOnDictation(null, null, null, null, null, this);
        // A value identical to Lq.a_2.COROUTINE_SUSPENDED goes back as is; any other value is
        // wrapped in a new Fq.j.
        return writeBasedOnDictation == Lq.a_2.COROUTINE_SUSPENDED ? writeBasedOnDictation : new Fq.j(writeBasedOnDictation);
    }
}
