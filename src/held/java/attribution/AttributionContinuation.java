/*
 * Continuation frame for InstallReferrerAttributionProvider.getAttributionCampaignData_IoAF18A. On
 * resume it stores the incoming result, sets the sign bit of label and calls that method again
 * with itself as the continuation. A COROUTINE_SUSPENDED return passes straight through, and any
 * other value is wrapped by Results.box first.
 */
package attribution;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class AttributionContinuation extends ContinuationImpl {
    public InstallReferrerAttributionProvider job;
    public Object result;
    /**
     * Resume position; invokeSuspend sets its sign bit on every call.
     */
    public int label;
    public final InstallReferrerAttributionProvider owner;

    public AttributionContinuation(InstallReferrerAttributionProvider installReferrerAttributionProvider, Continuation continuation) {
        super(continuation);
        this.owner = installReferrerAttributionProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags that this call resumes a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        Object attributionCampaignData_IoAF18A = this.owner.getAttributionCampaignData_IoAF18A(this);
        // The identity check against the suspension marker keeps the marker itself from being
        // boxed.
        return attributionCampaignData_IoAF18A == CoroutineSingletons.COROUTINE_SUSPENDED ? attributionCampaignData_IoAF18A : Results.box(attributionCampaignData_IoAF18A);
    }
}
