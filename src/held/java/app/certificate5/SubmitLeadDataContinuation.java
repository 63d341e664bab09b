/*
 * Holds the state of a suspended LeadApi.submitLeadData call, keeping the lead-data submission
 * body and the resumed value, and calls submitLeadData again when resumed.
 */
package app.certificate5;

import com.valviren.mpp.data.dtos.lorbenor.requestmodels.LeadDataSubmissionRequestBody;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitLeadDataContinuation extends ContinuationImpl {
    public LeadDataSubmissionRequestBody request;
    public Object holder;
    public Object result;
    public int label;
    public final LeadApi service;

    public SubmitLeadDataContinuation(LeadApi service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label marks this as a resumption. If the call suspends again the marker
        // is returned, and otherwise its value is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.submitLeadData(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
