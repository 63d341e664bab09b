package app.capture2;

import app.feature.result.MappedFlow;

import app.flow2.SwitchingFlowCollector;

import app.sytarel.monitor.KindFlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Which collector wraps the downstream collector depends on the variant fixed at construction.
 */
public final class SwitchedFlow implements Flow {
  public final int variant;

  public final MappedFlow source;

  public SwitchedFlow(MappedFlow mappedFlow, int i) {
    this.variant = i;
    this.source = mappedFlow;
  }

  @Override // kotlinx.coroutines.flow.Flow
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    // Finishing without suspending yields Unit; the suspension marker is returned as-is so the
    // caller suspends.
    Unit unit = Unit.INSTANCE;
    // Each variant collects the source through a differently configured collector.
    switch (variant) {
      case 0: {
        // Variants 0, 1 and 2 differ only in the integer passed to KindFlowCollector: 20, 22 or
        // 25.
        Object collect = this.source.collect(new KindFlowCollector(flowCollector, 20), continuation);
        Lq.a_2 coroutineSingletons = Lq.a_2.COROUTINE_SUSPENDED;
        return collect != coroutineSingletons ? unit : collect;
      }
      case 1: {
        Object collect2 = this.source.collect(new KindFlowCollector(flowCollector, 22), continuation);
        Lq.a_2 coroutineSingletons2 = Lq.a_2.COROUTINE_SUSPENDED;
        return collect2 != coroutineSingletons2 ? unit : collect2;
      }
      case 2: {
        Object collect3 = this.source.collect(new KindFlowCollector(flowCollector, 25), continuation);
        Lq.a_2 coroutineSingletons3 = Lq.a_2.COROUTINE_SUSPENDED;
        return collect3 != coroutineSingletons3 ? unit : collect3;
      }
      default: {
        // Any variant other than 0, 1 and 2 lands here, with SwitchingFlowCollector and the value
        // 22.
        Object collect4 = this.source.collect(new SwitchingFlowCollector(flowCollector, 22), continuation);
        Lq.a_2 coroutineSingletons4 = Lq.a_2.COROUTINE_SUSPENDED;
        return collect4 != coroutineSingletons4 ? unit : collect4;
      }
    }
  }
}
