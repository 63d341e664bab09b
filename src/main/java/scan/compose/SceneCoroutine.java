/*
 * Coroutine body that does nothing beyond rethrowing a failed resume result and returning Unit.
 * invoke builds a fresh instance through create and runs its invokeSuspend once, directly and
 * synchronously, with Unit.
 */
package scan.compose;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SceneCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public SceneCoroutine(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new SceneCoroutine(2, $completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The cast throws ClassCastException when scope is not a CoroutineScope.
      SceneCoroutine coroutine = (SceneCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
