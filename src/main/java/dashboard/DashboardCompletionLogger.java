/*
 * Flow completion handler that takes a collector, an error and a continuation and writes one debug
 * log line saying home data collection completed. invoke() builds a fresh instance on the given
 * continuation and runs its body at once with Unit. It logs the same line whatever error argument
 * it receives.
 */
package dashboard;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class DashboardCompletionLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3<Object, Object, Object, Object> {
   public DashboardCompletionLogger(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invoke(Object collectorArg, Object errorArg, Object continuationArg) {
      FlowCollector collector = (FlowCollector) collectorArg;
      Throwable error = (Throwable) errorArg;
      Continuation continuation = (Continuation) continuationArg;
      DashboardCompletionLogger logger = new DashboardCompletionLogger(3, continuation);
      Unit unit = Unit.INSTANCE;
      logger.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // This rethrows if the result passed in is a failure, before anything is logged.
      kotlin.ResultKt.throwOnFailure($result);
      Log.d("[Dashboard-ALL REPORTS]", "Home data collection completed");
      return Unit.INSTANCE;
   }
}
