/*
 * Keeps the suspended state of one loadConfig call and resumes it. The url, token, service,
 * headers, params and securityMode fields are only held here; invokeSuspend itself writes just
 * result and label. On resume it sets label's sign bit, keeping the lower bits, and re-enters
 * owner.loadConfig with five nulls and itself. It returns COROUTINE_SUSPENDED as is and passes any
 * other outcome through Results.box.
 */
package exam;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.sittings.TestVariant;

import com.valviren.kmp.core.domain.models.SecurityMode;

import java.util.Map;

/** Suspend state of {@code FeatureGroupException.loadConfig}. */
public final class LoadConfigContinuation extends ContinuationImpl {
    public final FeatureGroupException owner; public int label; public Object result;
    public String url; public String token; public FeatureGroupException service;
    public Map headers; public TestVariant params; public SecurityMode securityMode;
    public LoadConfigContinuation(FeatureGroupException owner, ContinuationImpl cont) { super(cont); this.owner = owner; }
    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        Object outcome = owner.loadConfig(null, null, null, null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
