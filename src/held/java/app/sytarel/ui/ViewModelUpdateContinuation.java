/*
 * Holds the resume state for TellaNoViewModel.handleEvent. Each resume saves the incoming result,
 * sets the sign bit of text, and calls handleEvent with a null event and itself, returning its
 * result unchanged.
 */
package app.sytarel.ui;

import app.scan.ScanProgress;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelUpdateContinuation extends ContinuationImpl {
    public TellaNoViewModel scan;
    public Object result;
    /**
     * The scan, progress, event, state and element fields are not touched by invokeSuspend.
     */
    public ScanProgress progress;
    public Object event;
    public Object state;
    public Object element;
    public int text;
    public final TellaNoViewModel viewModel;

    public ViewModelUpdateContinuation(TellaNoViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.text |= Integer.MIN_VALUE;
        return this.viewModel.handleEvent(null, this);
    }
}
