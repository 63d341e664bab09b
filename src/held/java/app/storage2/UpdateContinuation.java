/*
 * Resumption frame for ExamSessionRepository.samplingPolicy, which takes five arguments plus a
 * continuation. When the coroutine resumes, invokeSuspend records the value, sets the sign bit of
 * state and re-enters samplingPolicy with all five arguments null and this frame.
 */
package app.storage2;

import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;
import app.flow.sittings.TestVariant;

import com.valviren.kmp.core.domain.models.SecurityMode;

import java.util.Map;

public final class UpdateContinuation extends ContinuationImpl {
    public Object receiver;
    public String firstString;
    public String secondString;
    public Map parameters;
    public Object result;
    public final ExamSessionRepository repository;
    public int state;
    public SecurityMode type;
    public TestVariant value;

    public UpdateContinuation(ExamSessionRepository repository, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object samplingPolicy = this.repository.samplingPolicy(null, null, null, null, null, this);
        // COROUTINE_SUSPENDED is returned unchanged so the caller stays suspended; any finished
        // value is wrapped in a new Result.
        return samplingPolicy == CoroutineSingletons.COROUTINE_SUSPENDED ? samplingPolicy : new Result(samplingPolicy);
    }
}
