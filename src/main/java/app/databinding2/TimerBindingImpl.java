/*
 * Binds one text view to the value of the view model's getUiState() LiveData, cast to String, and
 * exposes the layout's ComposeView as timerView. Setting the view model, a LiveData change and
 * invalidateAll() each set a different bit (0x2, 0x1 and 0x4). executeBindings() takes and clears
 * them, and any of the three re-reads and re-registers the LiveData in slot 0 and rewrites the
 * text.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.assessment.ViewIds;
import app.garnolor.RetrievalTimerViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TimerBindingImpl extends ComposeBindingBase {

    /**
     * Views located by id fill slots 2 to 4 of the 5-slot array, and slot 4 becomes timerView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.guideline_outer_right, 2);
        sViewsWithIds.put(ViewIds.guideline_outer_left, 3);
        sViewsWithIds.put(ViewIds.timer_view, 4);
    }
    /**
     * Starts with every bit set, so anything that checks pending work before invalidateAll() runs sees it as
     * dirty.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final AppCompatTextView mboundView1;

    public TimerBindingImpl(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private TimerBindingImpl(View root, Object[] bindings) {
        super(null, root, (ComposeView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);

        // Tags are cleared before setRootTag(root) links the binding to the root, and invalidateAll() then schedules
        // the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only the view model id is handled; other ids return false.
        if (101 == variableId) {
            setViewModel((RetrievalTimerViewModel) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a change during the pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelErrorLiveData = null;
        RetrievalTimerViewModel viewModel = this.mViewModel;
        String viewModelErrorLiveDataValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.errorLiveData
                viewModelErrorLiveData = viewModel.getUiState();
            }
            // Passing null drops the old observer, so clearing the view model stops updates from
            // its LiveData.
            updateLiveDataRegistration(0, viewModelErrorLiveData);

            if (viewModelErrorLiveData != null) {
                // read viewModel.errorLiveData.getValue()
                viewModelErrorLiveDataValue = (String) viewModelErrorLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or an unset value writes null to the text view.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelErrorLiveDataValue);
        }
    }

    @Override
    public final void setViewModel(RetrievalTimerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting value with 0x4, which the 0x7 mask still covers.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0 is registered in executeBindings(), so any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 is the LiveData's value change, and the flag is set under the same lock
        // executeBindings() uses.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
}
