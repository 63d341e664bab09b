/*
 * Holds the resume state for TellaNoViewModel.stopTracking. Each resume stores the incoming
 * result, sets the sign bit of text, and calls stopTracking with false and itself. It returns that
 * result as it is.
 */
package app.sytarel.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelResetContinuation extends ContinuationImpl {
    public TellaNoViewModel scan;
    public Object result;
    public boolean event;
    public int text;
    public final TellaNoViewModel viewModel;

    public ViewModelResetContinuation(TellaNoViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.text |= Integer.MIN_VALUE;
        return this.viewModel.stopTracking(false, this);
    }
}
