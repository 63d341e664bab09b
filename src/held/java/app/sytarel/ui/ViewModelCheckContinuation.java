/*
 * Holds the resume state for TellaNoViewModel.resetTracking. Each resume saves the incoming
 * result, sets the sign bit of label, and calls resetTracking with itself, returning its result
 * unchanged.
 */
package app.sytarel.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelCheckContinuation extends ContinuationImpl {
    public TellaNoViewModel scan;
    public Object result;
    public int label;
    public final TellaNoViewModel viewModel;

    public ViewModelCheckContinuation(TellaNoViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resetTracking(this);
    }
}
