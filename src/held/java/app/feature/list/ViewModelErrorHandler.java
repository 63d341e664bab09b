/*
 * Three-argument suspend lambda taking a flow collector, a Throwable and a continuation. Its kind
 * chooses which view model field is written: kind 0 hands the ResendActionListener singleton to
 * the picker's selectedMethod, and kind 1 hands EmptyScoreState to scoreState. Kind 2 writes a
 * wrapped DefaultTextStyle to progress, and any other kind writes one to reactionLiveData. invoke
 * rebuilds a handler of the same kind and runs its body at once; the body never suspends, so the
 * work finishes inside that call.
 */
package app.feature.list;

import android.support.v4.media.session.f_2;

import androidx.lifecycle.ViewModel;

import app.capture.CaptureSource;
import app.certificate2.DefaultTextStyle;
import app.certificate3.CertificateViewModel;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.SuspendLambda;
import app.quaravo.listeners.EmptyScoreState;
import app.quaravo.listeners.ScoreDisplayViewModel;

import certificate.navigation.CertificateGenerationViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class ViewModelErrorHandler extends SuspendLambda implements Function3 {
    /**
     * Values 0 to 2 are matched exactly, and anything else takes the CertificateViewModel path.
     */
    public final int kind;
    /**
     * Held as the common ViewModel type and cast per kind, so it must match the kind passed to the
     * constructor or the cast in invoke throws ClassCastException.
     */
    public final ViewModel viewModel;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object collector, Object cause, Object completion) {
        int i = this.kind;
        // The collector and the cause are cast, so wrong types throw, but neither is passed to the
        // new handler; the body does the same thing whatever Throwable arrives.
        FlowCollector flowCollector = (FlowCollector) collector;
        Throwable throwable = (Throwable) cause;
        Continuation continuation = (Continuation) completion;
        switch (i) {
            case 0:
                // Each branch builds a fresh handler with the same kind and view model and runs it
                // with Unit, returning Unit directly because nothing suspends.
                ViewModelErrorHandler viewModelErrorHandler = new ViewModelErrorHandler((PaymentProviderPickerViewModel) this.viewModel, continuation, 0);
                Unit unit = Unit.a;
                viewModelErrorHandler.invokeSuspend(unit);
                return unit;
            case 1:
                ViewModelErrorHandler viewModelErrorHandler2 = new ViewModelErrorHandler((ScoreDisplayViewModel) this.viewModel, continuation, 1);
                Unit unit2 = Unit.a;
                viewModelErrorHandler2.invokeSuspend(unit2);
                return unit2;
            case 2:
                ViewModelErrorHandler viewModelErrorHandler3 = new ViewModelErrorHandler((CertificateGenerationViewModel) this.viewModel, continuation, 2);
                Unit unit3 = Unit.a;
                viewModelErrorHandler3.invokeSuspend(unit3);
                return unit3;
            default:
                // Any kind outside 0 to 2 lands here and the new handler gets kind 3, which
                // invokeSuspend also routes to its default branch.
                ViewModelErrorHandler viewModelErrorHandler4 = new ViewModelErrorHandler((CertificateViewModel) this.viewModel, continuation, 3);
                Unit unit4 = Unit.a;
                viewModelErrorHandler4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Shared by kinds 2 and 3, which both wrap this same style instance before writing it.
        DefaultTextStyle defaultTextStyle = DefaultTextStyle.INSTANCE;
        Unit unit = Unit.a;
        ViewModel viewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                f_2.R(result);
                ((PaymentProviderPickerViewModel) viewModel).selectedMethod.j(ResendActionListener.INSTANCE);
                return unit;
            // Score display path: scoreState is handed the EmptyScoreState singleton.
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                f_2.R(result);
                ((ScoreDisplayViewModel) viewModel).scoreState.j(EmptyScoreState.INSTANCE);
                return unit;
            // Kinds 2 and 3 target different view models, but both pass a CaptureSource wrapping
            // of the default style.
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                f_2.R(result);
                ((CertificateGenerationViewModel) viewModel).progress.j(CaptureSource.wrap(defaultTextStyle));
                return unit;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                f_2.R(result);
                ((CertificateViewModel) viewModel).reactionLiveData.j(CaptureSource.wrap(defaultTextStyle));
                return unit;
        }
    }

    /**
     * Arity 3 matches the three invoke parameters of Function3.
     */
    public ViewModelErrorHandler(ViewModel viewModel, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
