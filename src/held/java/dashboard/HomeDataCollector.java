/*
 * Coroutine body that, when run, posts the single AccountAction instance to the view model's
 * liveData through CaptureSource.post. create() builds a fresh instance for the given continuation
 * that shares the same view model. invoke() makes that instance and runs its invokeSuspend() with
 * Unit at once. invokeSuspend() does the post and returns Unit directly, so one call to invoke()
 * runs the whole body.
 */
package dashboard;

import app.events2.AccountAction;
import capture.CaptureSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class HomeDataCollector extends Mq.h_2 implements Function2 {
   public final AllReportsDashboardViewModel viewModel;

   public HomeDataCollector(AllReportsDashboardViewModel viewModel, Continuation continuation) {
      this.viewModel = viewModel;
      super(2, continuation);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new HomeDataCollector(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      HomeDataCollector collector = (HomeDataCollector) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Lq.a_2 suspended = Lq.a_2.COROUTINE_SUSPENDED;
      android.support.v4.media.session.f_2.R($result);
      CaptureSource.post(this.viewModel.liveData, AccountAction.INSTANCE);
      return Unit.INSTANCE;
   }
}
