/*
 * Coroutine body that receives each ScoreDisplayData and pushes it into a ScoreDisplayViewModel's
 * LiveData. create makes a copy with the value bound to scoreData, invoke runs that copy's
 * invokeSuspend at once, and invokeSuspend has no suspension point. A non-null value is stored in
 * the view model's scoreData and summarized as a ScoreDisplayParcel on scoreState; null sets
 * scoreState to EmptyScoreState.INSTANCE.
 */
package app.quaravo.listeners;

import androidx.lifecycle.LiveData;

import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScoreDataCollector extends Mq.h_2 implements Function2 {
    public Object scoreData;
    public final ScoreDisplayViewModel viewModel;

    public ScoreDataCollector(ScoreDisplayViewModel viewModel, Continuation continuation) {
        // The 2 matches the two arguments of invoke: the value and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a new instance, so the value bound here never overwrites the scoreData of
        // this instance.
        ScoreDataCollector collector = new ScoreDataCollector(this.viewModel, continuation);
        collector.scoreData = obj;
        return collector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scoreDisplayData, Object continuation) {
        ScoreDataCollector collector = (ScoreDataCollector) create((ScoreDisplayData) scoreDisplayData, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded; invoke always returns Unit.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Lq.a_2 coroutineSingletons = Lq.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        ScoreDisplayData scoreDisplayData = (ScoreDisplayData) this.scoreData;
        ScoreDisplayViewModel scoreDisplayViewModel = this.viewModel;
        LiveData liveData = scoreDisplayViewModel.scoreState;
        if (scoreDisplayData != null) {
            scoreDisplayViewModel.scoreData.j(scoreDisplayData);
            // The last parcel field is true only when a connect company name is present.
            liveData.j(new ScoreDisplayParcel(scoreDisplayData.getEnglishScore(), scoreDisplayData.getCefrScore(), scoreDisplayData.getSecurityMode(), scoreDisplayData.getAssessmentUIType(), scoreDisplayData.getConnectCompanyName() != null));
        } else {
            liveData.j(EmptyScoreState.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
