/*
 * Holds the resume state for the static TellaNoViewModel.startRecording. Each resume saves the
 * incoming result, sets the sign bit of text, and calls it with the view model, two nulls, 0L and
 * itself.
 */
package app.sytarel.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelDeleteContinuation extends ContinuationImpl {
    public Object result;
    public int text;
    public final TellaNoViewModel viewModel;

    public ViewModelDeleteContinuation(TellaNoViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.text |= Integer.MIN_VALUE;
        return TellaNoViewModel.startRecording(this.viewModel, null, null, 0L, this);
    }
}
