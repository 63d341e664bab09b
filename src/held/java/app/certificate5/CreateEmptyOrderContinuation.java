/*
 * Keeps the state of a suspended OrderPaymentApi.createEmptyOrder call, holding the empty-order
 * request and the resumed value, and calls createEmptyOrder again on resumption.
 */
package app.certificate5;

import com.valviren.mpp.data.dtos.payment.requestmodels.CreateEmptyOrderRequestDTO;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateEmptyOrderContinuation extends ContinuationImpl {
    public Object holder;
    public CreateEmptyOrderRequestDTO request;
    public Object result;
    public int label;
    public final OrderPaymentApi service;

    public CreateEmptyOrderContinuation(OrderPaymentApi service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The top bit of label marks that this continuation is resuming. If the call suspends
        // again the marker is returned, and otherwise the value is boxed in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.createEmptyOrder(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
