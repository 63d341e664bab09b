/*
 * Resumes AnalyticsRepositoryImpl.setUserParameter with two nulls and this continuation. It has
 * slots for an argument array, index, count, value and parameter name.
 */
package app.dashboard.repository;

public final class SetUserParameterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public java.lang.Object[] savedArgs;
    public int savedIndex;
    public int savedCount;
    public java.lang.Object savedValue;
    public java.lang.String parameterName;
    public final AnalyticsRepositoryImpl sessionManager;

    public SetUserParameterContinuation(AnalyticsRepositoryImpl analyticsRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.sessionManager = analyticsRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Forwards the call's answer untouched, so ContinuationImpl receives either the suspension
        // marker or the final value.
        return this.sessionManager.setUserParameter(null, null, this);
    }
}
