/*
 * Resumes a suspended performRequest call on an IxdeVanHandler. invokeSuspend records the resumed
 * value, flags label and calls performRequest again with four null arguments and this
 * continuation. The COROUTINE_SUSPENDED marker is returned as is, and any other value comes back
 * wrapped in a new Fq.j.
 */
package app.exam.speaking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendHContinuation extends ContinuationImpl {
  public IxdeVanHandler savedHandler;
  public Object result;
  public int label;

  public final IxdeVanHandler handler;

  public SuspendHContinuation(IxdeVanHandler handler, Continuation completion) {
    super(completion);
    this.handler = handler;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Mark the state machine as resumed before re-entering the suspend call
    this.label |= Integer.MIN_VALUE;
    result = this.handler.performRequest(null, null, null, null, this);
    return result == Lq.a_2.COROUTINE_SUSPENDED ? result : new Fq.j(result);
  }
}
