/*
 * Emits a Failed state wrapping the stored error on the owning PaymentFlowController, forwards the
 * stored map with it, and returns Unit without suspending. create rebuilds the lambda with the
 * same owner, error and map for a new continuation. invoke creates that copy and runs
 * invokeSuspend on it at once.
 */
package app.payment8;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.coroutines2.SuspendLambda;
import intrinsics.CoroutineSingletons;
import android.support.v4.media.session.f_2;

public final class ErrorMapCoroutine extends SuspendLambda implements Function2 {
  public final Map map;
  public final Throwable error;
  public final PaymentFlowController owner;

  public ErrorMapCoroutine(PaymentFlowController paymentFlowController, Throwable th, Map map,
      Continuation continuation) {
    super(2, continuation);
    this.owner = paymentFlowController;
    this.error = th;
    this.map = map;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ErrorMapCoroutine(this.owner, this.error, this.map, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ErrorMapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(
        Unit.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    f_2.R(obj);
    // The intent slot stays null, so only the map goes out with the failure.
    PaymentFlowController.emit$default(this.owner, new Failed(this.error), null, this.map, 2);
    return Unit.a;
  }
}
