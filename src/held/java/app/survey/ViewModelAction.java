/*
 * No-argument action that calls one method on a stored view model, chosen by variant: 0 retries, 1
 * starts, 2 finishes, 3 cancels, and 4 or any other value confirms.
 */
package app.survey;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.PracticeViewModelApi;
import app.writing.session.ViewModelWithActions;
import describeimage.ExamStateHolder;

public final class ViewModelAction implements Function0 {
    public final int variant;
    public final ViewModel viewModel;

    public ViewModelAction(ExamStateHolder examStateHolder) {
        this.variant = 1;
        this.viewModel = (ViewModel) examStateHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case casts to the type its constructor stored; e.g. the int constructor given 0
        // makes a ViewModelWithActions be cast to ContentViewModel, which throws
        // ClassCastException unless the object implements both.
        switch (this.variant) {
            case 0:
                ((ContentViewModel) this.viewModel).onRetryClicked();
                return Unit.INSTANCE;
            case 1:
                ((ExamStateHolder) this.viewModel).start();
                return Unit.INSTANCE;
            case 2:
                ((PracticeViewModelApi) this.viewModel).finish();
                return Unit.INSTANCE;
            case 3:
                ((ViewModelWithActions) this.viewModel).cancel();
                return Unit.INSTANCE;
            case 4:
                ((ViewModelWithActions) this.viewModel).confirm();
                return Unit.INSTANCE;
            // Any variant above 4, or a negative one, confirms just as 4 does.
            default:
                ((ViewModelWithActions) this.viewModel).confirm();
                return Unit.INSTANCE;
        }
    }

    public ViewModelAction(PracticeViewModelApi practiceViewModelApi) {
        this.variant = 2;
        this.viewModel = (ViewModel) practiceViewModelApi;
    }

    public ViewModelAction(ContentViewModel contentViewModel) {
        this.variant = 0;
        this.viewModel = (ViewModel) contentViewModel;
    }

    /**
     * Only this constructor takes variant from the caller; the others fix it at 0, 1 or 2.
     */
    public ViewModelAction(ViewModelWithActions viewModelWithActions, int i) {
        this.variant = i;
        this.viewModel = (ViewModel) viewModelWithActions;
    }
}
