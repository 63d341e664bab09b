/*
 * Resumes FeatureFlagRepositoryImpl.setIsWritingEnabled_gIAlu_s through this continuation, keeping
 * the resumed value in result and flagging label's sign bit.
 */
package app.dashboard.repository;

public final class SetIsWritingEnabledContinuation extends Mq.c_2 {
    public java.lang.Object result;
    public int label;
    public final FeatureFlagRepositoryImpl writingController;

    public SetIsWritingEnabledContinuation(FeatureFlagRepositoryImpl featureFlagRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.writingController = featureFlagRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes the constant false, not a stored flag. A COROUTINE_SUSPENDED result is returned
        // as is, and anything else is wrapped in Fq.j.
        java.lang.Object callResult = this.writingController.setIsWritingEnabled_gIAlu_s(false, this);
        return callResult == Lq.a_2.COROUTINE_SUSPENDED ? callResult : new Fq.j(callResult);
    }
}
