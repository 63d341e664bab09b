package app.capture2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.sytarel.monitor.KindFlowCollector;

import kotlin.coroutines.Continuation;

public final class FlowEmitThreeContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public final KindFlowCollector flow;

  public FlowEmitThreeContinuation(KindFlowCollector kindFlowCollector, Continuation continuation) {
    super(continuation);
    this.flow = kindFlowCollector;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit marks a resumption; emit reads its saved state from this object.
    this.label |= Integer.MIN_VALUE;
    return this.flow.emit(null, this);
  }
}
