/*
 * Resumes AnalyticsRepositoryImpl.setUserIdentity with null and this continuation. It holds array,
 * index and count slots plus a userId.
 */
package app.dashboard.repository;

public final class SetUserIdentityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public java.lang.Object[] savedArgs;
    public int savedIndex;
    public int savedCount;
    public java.lang.String userId;
    public final AnalyticsRepositoryImpl sessionManager;

    public SetUserIdentityContinuation(AnalyticsRepositoryImpl analyticsRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.sessionManager = analyticsRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Keeps the step in the low 31 bits while setting the sign bit: label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.sessionManager.setUserIdentity(null, this);
    }
}
