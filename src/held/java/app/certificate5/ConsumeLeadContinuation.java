/*
 * Holds the state of a suspended LeadApi.consumeLead call, keeping the consume-lead request body
 * and the resumed value, and calls consumeLead again when resumed.
 */
package app.certificate5;

import com.valviren.mpp.data.dtos.lorbenor.requestmodels.ConsumeLeadRequestBody;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsumeLeadContinuation extends ContinuationImpl {
    public ConsumeLeadRequestBody request;
    public Object holder;
    public Object result;
    public int label;
    public final LeadApi service;

    public ConsumeLeadContinuation(LeadApi service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label marks the resumption. COROUTINE_SUSPENDED goes back up as
        // is, and any other outcome is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.consumeLead(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
