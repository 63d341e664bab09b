package app.ui.form;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * This is a coroutine block that reads two boolean state holders once and calls b(1) on the target
 * only when both read true. invoke makes a fresh copy through create and runs the body a single
 * time, returning Unit without suspending.
 */
public final class ConditionalPulse extends Mq.h_2 implements Function2 {
   public final S0.X_2 first;
   public final S0.X_2 second;
   public final i1.g target;

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // create ignores the scope argument because the body needs only the captured state holders
      // and target.
      return new ConditionalPulse(this.target, this.first, this.second, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ConditionalPulse pulse = (ConditionalPulse) this.create((CoroutineScope) p1, (Continuation) p2);
      Unit result = Unit.a;
      pulse.invokeSuspend(result);
      return result;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Lq.a_2 suspended = Lq.a_2.COROUTINE_SUSPENDED;
      android.support.v4.media.session.f_2.R($result);
      // Both values are unboxed as Boolean. The second holder is read only when the first is true,
      // and when either is false nothing happens.
      if ((Boolean)this.first.getValue() && (Boolean)this.second.getValue()) {
         ((i1.j)this.target).b(1);
      }

      return Unit.a;
   }

   public ConditionalPulse(i1.g target, S0.X_2 first, S0.X_2 second, Continuation completion) {
      super(2, completion);
      this.target = target;
      this.first = first;
      this.second = second;
   }
}
