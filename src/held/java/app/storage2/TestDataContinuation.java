/*
 * Resumption frame for ExamSessionRepository.getTestData. invokeSuspend stores the resumed value,
 * flags state with its sign bit, and returns getTestData's result for a null argument and this
 * frame without wrapping it.
 */
package app.storage2;

import coroutines.ContinuationImpl;
import app.exam.model.ExamProperties;

import com.valviren.kmp.exam.data.dtos.TestDataDTO;

public final class TestDataContinuation extends ContinuationImpl {
    public final ExamSessionRepository repository;
    public ExamSessionRepository repository2;
    public Object result;
    public ExamProperties session;
    public int state;
    public TestDataDTO testData;

    public TestDataContinuation(ExamSessionRepository repository, ContinuationImpl continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.getTestData(null, this);
    }
}
