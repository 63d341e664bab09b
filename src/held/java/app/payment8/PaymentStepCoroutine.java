/*
 * Emits a Completed state for the stored intent on the owning PaymentFlowController and returns
 * Unit without suspending. create copies the owner and intent into an instance bound to the new
 * continuation. invoke makes that copy and calls its invokeSuspend directly.
 */
package app.payment8;

import model.StripeIntent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.coroutines2.SuspendLambda;
import intrinsics.CoroutineSingletons;
import android.support.v4.media.session.f_2;

public final class PaymentStepCoroutine extends SuspendLambda implements Function2 {
  public final PaymentFlowController owner;
  public final StripeIntent intent;

  public PaymentStepCoroutine(PaymentFlowController paymentFlowController, StripeIntent stripeIntent,
      Continuation continuation) {
    super(2, continuation);
    this.owner = paymentFlowController;
    this.intent = stripeIntent;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new PaymentStepCoroutine(this.owner, this.intent, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((PaymentStepCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons r0 = CoroutineSingletons.COROUTINE_SUSPENDED;
    f_2.R(obj);
    // The same intent goes in twice, wrapped in Completed and again in the third slot; the map
    // slot is null.
    PaymentFlowController.emit$default(this.owner, new Completed(intent), this.intent, null, 4);
    return Unit.a;
  }
}
