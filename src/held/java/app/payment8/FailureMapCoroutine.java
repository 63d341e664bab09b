/*
 * Reports a stored error, together with a stored map, as a Failed state on the owning
 * PaymentFlowController, and finishes with Unit without suspending. Each invoke goes through
 * create, which makes a new instance carrying the same owner, error and map, and then runs its
 * invokeSuspend directly.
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

public final class FailureMapCoroutine extends SuspendLambda implements Function2 {
  public final Map map;
  public final Throwable error;
  public final PaymentFlowController owner;

  public FailureMapCoroutine(PaymentFlowController paymentFlowController, Throwable th, Map map,
      Continuation continuation) {
    super(2, continuation);
    this.owner = paymentFlowController;
    this.error = th;
    this.map = map;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new FailureMapCoroutine(this.owner, this.error, this.map, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((FailureMapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(
        Unit.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons r0 = CoroutineSingletons.COROUTINE_SUSPENDED;
    f_2.R(obj);
    // The intent slot is null and the map is the fourth argument, so callers read the failure
    // together with that map.
    PaymentFlowController.emit$default(this.owner, new Failed(this.error), null, this.map, 2);
    return Unit.a;
  }
}
