/*
 * When run, emits a Failed state wrapping the stored error through the owning
 * PaymentFlowController and returns Unit at once, never suspending. create copies the owner and
 * error into a fresh instance tied to the new continuation. invoke builds that copy and runs its
 * invokeSuspend directly.
 */
package app.payment8;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.coroutines2.SuspendLambda;
import intrinsics.CoroutineSingletons;
import android.support.v4.media.session.f_2;

public final class ErrorCoroutine extends SuspendLambda implements Function2 {
  public final Throwable error;
  public final PaymentFlowController owner;

  public ErrorCoroutine(PaymentFlowController paymentFlowController, Throwable th,
      Continuation continuation) {
    super(2, continuation);
    this.owner = paymentFlowController;
    this.error = th;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ErrorCoroutine(this.owner, this.error, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    f_2.R(obj);
    // Passes null for both the intent slot and the map slot, so the failure is emitted with
    // nothing attached.
    PaymentFlowController.emit$default(this.owner, new Failed(this.error), null, null, 6);
    return Unit.a;
  }
}
