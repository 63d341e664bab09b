/*
 * Holds the state of a suspended SittingScoreRepository.scoreSitting call, including the mocked
 * scored-sitting request and the resumed value, and calls scoreSitting again when the coroutine
 * resumes.
 */
package app.certificate5;

import com.valviren.mpp.data.dtos.sittings.MockedScoredSittingRequestDto;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MockedSittingContinuation extends ContinuationImpl {
    public Object holder;
    public MockedScoredSittingRequestDto request;
    public Object result;
    public int label;
    public final SittingScoreRepository service;

    public MockedSittingContinuation(SittingScoreRepository service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label marks the resumption. A renewed suspension marker is returned as
        // is, while a finished value is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.scoreSitting(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
