/*
 * Resumes AnalyticsRepositoryImpl.logAnalytic with two nulls and this continuation. It offers
 * slots for an argument array, an index and count pair, a MapConvertible event and an event name.
 */
package app.dashboard.repository;

public final class LogAnalyticContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public java.lang.Object[] savedArgs;
    public int savedIndex;
    public int savedCount;
    public api.mapping.MapConvertible analyticEvent;
    public java.lang.String analyticName;
    public final AnalyticsRepositoryImpl sessionManager;

    public LogAnalyticContinuation(AnalyticsRepositoryImpl analyticsRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.sessionManager = analyticsRepositoryImpl;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Forwards logAnalytic's answer unchanged, so suspension and completion both pass straight
        // to ContinuationImpl.
        return this.sessionManager.logAnalytic(null, null, this);
    }
}
