/*
 * Resumes PaymentFlowController.resolveIntent: it saves the incoming result, marks the frame, and
 * re-enters resolveIntent with null arguments and itself as the continuation.
 */
package app.payment8;

import app.coroutines2.Continuation2;
import intrinsics.CoroutineSingletons;
import results.Result;

public final class PaymentFlowContinuation extends Continuation2 {
  public Object result;
  public int label;
  public final PaymentFlowController owner;

  public PaymentFlowContinuation(PaymentFlowController paymentFlowController,
      Continuation2 continuation) {
    super(continuation);
    this.owner = paymentFlowController;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // the sign bit marks this call as a resumption
    label |= Integer.MIN_VALUE;
    Object resolveIntent =
        PaymentFlowController.resolveIntent(owner, null, null, this);
    // The suspension marker must reach the caller unwrapped so it sees the suspension; any other
    // value is wrapped in a Result.
    if (resolveIntent == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return resolveIntent;
    }
    return new Result(resolveIntent);
  }
}
