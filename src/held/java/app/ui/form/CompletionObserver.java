/*
 * This is a coroutine block that, when launched in a scope, attaches a CompletionCallback for the
 * held screen to that scope's Job. The callback then runs when the scope's job finishes. invoke
 * builds a fresh copy through create, stores the scope on it, and runs its body once without
 * suspending.
 */
package app.ui.form;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class CompletionObserver extends Mq.h_2 implements Function2 {
   public final i1.q_2 screen;
   public Object scope;

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      CompletionObserver observer = new CompletionObserver(screen, completion);
      // The body reads the scope from this field, so create must set it before invokeSuspend runs.
      observer.scope = scope;
      return observer;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      CompletionObserver observer = (CompletionObserver) create((CoroutineScope) p1, (Continuation) p2);
      Unit result = Unit.a;
      observer.invokeSuspend(result);
      return result;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Lq.a_2 suspended = Lq.a_2.COROUTINE_SUSPENDED;
      android.support.v4.media.session.f_2.R($result);
      // The Job is taken from the scope's context. The handler is only registered, not awaited, so
      // the block returns Unit at once.
      JobKt.getJob(((CoroutineScope) this.scope).getCoroutineContext()).invokeOnCompletion(new CompletionCallback(screen, 0));
      return Unit.a;
   }

   public CompletionObserver(i1.q_2 $screen, Continuation $completion) {
      super(2, $completion);
      this.screen = $screen;
   }
}
