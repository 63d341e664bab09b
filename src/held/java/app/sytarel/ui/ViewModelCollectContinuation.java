/*
 * Holds the resume state for TellaNoViewModel.getSensorTimeoutSeconds. Each resume saves the
 * incoming result, sets the sign bit of text, and calls that method with itself, returning its
 * result unboxed.
 */
package app.sytarel.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelCollectContinuation extends ContinuationImpl {
    public Object result;
    public int text;
    public final TellaNoViewModel viewModel;

    public ViewModelCollectContinuation(TellaNoViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.text |= Integer.MIN_VALUE;
        return this.viewModel.getSensorTimeoutSeconds(this);
    }
}
