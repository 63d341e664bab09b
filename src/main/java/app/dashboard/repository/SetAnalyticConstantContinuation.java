/*
 * Resumes AnalyticsRepositoryImpl.setAnalyticConstant with two nulls and this continuation. It
 * offers slots for an argument array, index, count, value and constant name.
 */
package app.dashboard.repository;

public final class SetAnalyticConstantContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public java.lang.Object[] savedArgs;
    public int savedIndex;
    public int savedCount;
    public java.lang.Object savedValue;
    public java.lang.String constantName;
    public final AnalyticsRepositoryImpl sessionManager;

    public SetAnalyticConstantContinuation(AnalyticsRepositoryImpl analyticsRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.sessionManager = analyticsRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return value goes back unwrapped, so a COROUTINE_SUSPENDED result propagates
        // directly to ContinuationImpl.
        return this.sessionManager.setAnalyticConstant(null, null, this);
    }
}
