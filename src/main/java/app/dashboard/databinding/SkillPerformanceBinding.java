/*
 * Shows a SkillPerformanceUIModel as a progress value and a text in a small constraint layout.
 * bind() maps three views with no id table, keeps the progress view and text view, clears their
 * tags and calls invalidateAll(). setModel(), or setVariable() with id 92, stores the model, sets
 * bit 1 and requests a rebind. executeBindings() snapshots and clears the flags under the lock and
 * updates both views when bit 1 or the full-rebind bit 2 is set.
 */
package app.dashboard.databinding;

import android.view.View;

import com.valviren.coreui.views.ScoreProgressViewGeneric;
import com.valviren.mpp.domain.dashboard.uimodels.SkillPerformanceUIModel;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SkillPerformanceBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public SkillPerformanceUIModel model;
    public final ScoreProgressViewGeneric progressView;
    public final MaterialTextView textView;
    /**
     * Bit 1 marks a new model and bit 2 a full rebind from invalidateAll().
     */
    public long mDirtyFlags;

    static {
        DEFAULT_VALUE = 0;
    }

    /** The dashboard mapper's case 16 (component_title_progress). */
    public static SkillPerformanceBinding bind(View view) {
        Object[] bindings = mapBindings(null, view, 3, null, null);
        // Slot 2 holds the progress view and slot 1 the text view, while slot 0, the root layout,
        // only has its tag cleared.
        SkillPerformanceBinding binding = new SkillPerformanceBinding(null, view, (ScoreProgressViewGeneric) bindings[2], (MaterialTextView) bindings[1]);
        binding.mDirtyFlags = -1L;
        binding.progressView.setTag(null);
        binding.textView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public SkillPerformanceBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ScoreProgressViewGeneric progressView,
            MaterialTextView textView){
        super(_bindingComponent, _root, 0);
        this.progressView = progressView;
        this.textView = textView;
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // 92 is the id of the model variable
        switch (localFieldId) {
            case 92:
                setModel((SkillPerformanceUIModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SkillPerformanceUIModel model = this.model;
        long _computedDirtyFlags = _dirtyFlags & 3L;
        String tmpModelText = null;
        int tmpModelValue = 0;
        // For a null model the progress is set to 0 and the text to null, so the views are reset
        // rather than left as before.
        if ((_computedDirtyFlags != 0L) && (model != null)) {
            // String
            tmpModelText = model.getText();
            // int
            tmpModelValue = model.getValue();
        }
        if (_computedDirtyFlags != 0L) {
            this.progressView.setProgress(tmpModelValue);
            TextViewBindingAdapter.setText(this.textView, tmpModelText);
        }
    }

    /**
     * Calling this twice before a pass runs keeps only the last model; bit 1 is already set, so
     * one pass applies that model.
     */
    public final void setModel(SkillPerformanceUIModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(92);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
