/*
 * Resumes AnalyticsRepositoryImpl.addUserParameter with two nulls and this continuation. Besides
 * the resumed value, it offers slots for an argument array, an index and count pair, a value and a
 * parameter name.
 */
package app.dashboard.repository;

public final class AddUserParameterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public java.lang.Object[] savedArgs;
    public int savedIndex;
    public int savedCount;
    public java.lang.Object savedValue;
    public java.lang.String userParameterName;
    public final AnalyticsRepositoryImpl sessionManager;

    public AddUserParameterContinuation(AnalyticsRepositoryImpl analyticsRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.sessionManager = analyticsRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Sets the sign bit and preserves the step: label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.sessionManager.addUserParameter(null, null, this);
    }
}
