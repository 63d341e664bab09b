/*
 * Resumes AnalyticsRepositoryImpl.tearDown with this continuation as its only argument. It offers
 * the same array, index and count slots as SetUpContinuation.
 */
package app.dashboard.repository;

public final class TearDownContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final AnalyticsRepositoryImpl sessionManager;
    public java.lang.Object[] savedArgs;
    public int savedIndex;
    public int savedCount;

    public TearDownContinuation(AnalyticsRepositoryImpl analyticsRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.sessionManager = analyticsRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns tearDown's value directly; nothing wraps it, so suspension passes straight
        // through.
        return this.sessionManager.tearDown(this);
    }
}
