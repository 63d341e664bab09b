/*
 * Holds the resume state of ExamLoader.loadExam and, on resume, calls loadExam again with false,
 * null arguments and this object. Of its fields, this class writes only result and label.
 */
package exam.flow;

import app.flow.sittings.TestVariant;
import com.valviren.kmp.core.domain.models.SecurityMode;

public final class SecuredRequestContinuation extends Mq.c_2 {
    public final ExamLoader owner;
    public Object response;
    public String endpoint;
    public SecurityMode securityMode;
    public String token;
    public TestVariant type;
    public Object body;
    public Object result;
    public int label;

    public SecuredRequestContinuation(ExamLoader examLoader, Mq.c_2 continuation) {
        super(continuation);
        this.owner = examLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adding the sign bit keeps the lower bits: a label of 4 becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        Object loadExam = this.owner.loadExam(false, null, null, null, null, this);
        // The value identical to Lq.a_2.COROUTINE_SUSPENDED is passed back unchanged; every other
        // value is wrapped in a new Fq.j before returning.
        return loadExam == Lq.a_2.COROUTINE_SUSPENDED ? loadExam : new Fq.j(loadExam);
    }
}
