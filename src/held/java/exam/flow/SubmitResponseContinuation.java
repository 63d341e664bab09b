/*
 * Keeps the resume state of ExamRepository.solveMcq and, on resume, calls solveMcq again with this
 * continuation as its last argument.
 */
package exam.flow;

import com.valviren.kmp.exam.data.dtos.ResponseDTO;

public final class SubmitResponseContinuation extends Mq.c_2 {
    public final ExamRepository owner;
    public ResponseDTO response;
    public ExamRepository service;
    public Object result;
    public int label;

    public SubmitResponseContinuation(ExamRepository examRepository, Mq.c_2 continuation) {
        super(continuation);
        this.owner = examRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit keeps the resume point in the low bits: 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object responses2 = this.owner.solveMcq(null, null, null, 0L, null, null, this);
        // The suspension value passes through; any other result is wrapped in a new Fq.j.
        return responses2 == Lq.a_2.COROUTINE_SUSPENDED ? responses2 : new Fq.j(responses2);
    }
}
