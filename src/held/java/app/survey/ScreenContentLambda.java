/*
 * Composable content lambda shared by four screens. Each constructor overload fixes variant to
 * match the view model type it receives. invoke, given the Composer, calls the screen for that
 * variant with the stored view model and state holder. The second invoke argument is ignored and
 * every branch returns Unit.
 */
package app.survey;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.chat.PracticeViewModelApi;
import app.composables.ComposableFunctions;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.runtime.StateHolder;
import app.screens.ComposableScreens;
import app.screens.PracticeScreens;
import app.writing.session.ViewModelWithActions;
import describeimage.ExamStateHolder;

public final class ScreenContentLambda implements Function2 {
    /**
     * 0 selects ContentScreen, 1 ExamScreen, 2 PracticeScreen and 3 WritingSessionScreen; only the
     * constructors set it.
     */
    public final int variant;
    public final StateHolder composeState;
    public final int changedFlags;
    /**
     * Stored as ViewModel and cast back in invoke; each cast matches only because every
     * constructor pairs its variant with its own parameter type.
     */
    public final ViewModel viewModel;

    public ScreenContentLambda(ContentViewModel contentViewModel, StateHolder stateHolder, int i) {
        this.variant = 0;
        this.viewModel = (ViewModel) contentViewModel;
        this.composeState = stateHolder;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0: {
                // Bit 0 is forced on before ComposerUtils.updateChangedFlags, e.g. changedFlags 6
                // becomes 7 and 7 stays 7; every branch does the same.
                int i2 = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                ComposableScreens.ContentScreen((ContentViewModel) this.viewModel, this.composeState, composer, i2);
                return Unit.INSTANCE;
            }
            case 1: {
                int i3 = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                ComposableFunctions.ExamScreen((ExamStateHolder) this.viewModel, this.composeState, composer, i3);
                return Unit.INSTANCE;
            }
            case 2: {
                int i4 = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                PracticeScreens.PracticeScreen((PracticeViewModelApi) this.viewModel, this.composeState, composer, i4);
                return Unit.INSTANCE;
            }
            // Variant 3 lands here, as would any value no constructor sets.
            default: {
                int i5 = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                ComposableScreens.WritingSessionScreen((ViewModelWithActions) this.viewModel, this.composeState, composer, i5);
                return Unit.INSTANCE;
            }
        }
    }

    public ScreenContentLambda(ViewModelWithActions viewModelWithActions, StateHolder stateHolder, int i) {
        this.variant = 3;
        this.viewModel = (ViewModel) viewModelWithActions;
        this.composeState = stateHolder;
        this.changedFlags = i;
    }

    public ScreenContentLambda(ExamStateHolder examStateHolder, StateHolder stateHolder, int i) {
        this.variant = 1;
        this.viewModel = (ViewModel) examStateHolder;
        this.composeState = stateHolder;
        this.changedFlags = i;
    }

    public ScreenContentLambda(PracticeViewModelApi practiceViewModelApi, StateHolder stateHolder, int i) {
        this.variant = 2;
        this.viewModel = (ViewModel) practiceViewModelApi;
        this.composeState = stateHolder;
        this.changedFlags = i;
    }
}
