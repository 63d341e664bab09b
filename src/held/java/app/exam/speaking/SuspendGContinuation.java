/*
 * Resumes a suspended requestResult call on an IxdeVanHandler. invokeSuspend stores the resumed
 * value in result, flags label and calls requestResult again with a null first argument and this
 * continuation. The COROUTINE_SUSPENDED marker passes straight back, and any other return is
 * wrapped in a new Fq.j.
 */
package app.exam.speaking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendGContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public final IxdeVanHandler handler;

  public SuspendGContinuation(IxdeVanHandler handler, Continuation completion) {
    super(completion);
    this.handler = handler;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Mark the state machine as resumed before re-entering the suspend call
    this.label |= Integer.MIN_VALUE;
    result = this.handler.requestResult(null, this);
    return result == Lq.a_2.COROUTINE_SUSPENDED ? result : new Fq.j(result);
  }
}
