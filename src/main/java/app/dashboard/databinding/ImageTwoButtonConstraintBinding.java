/*
 * Binds a ConstraintLayout that includes the two-button dialog layout and hands its DialogContent
 * to that included TwoButtonBinding. It observes no local fields, so only setViewModel (bit 1) and
 * invalidateAll (bit 2) make it dirty. executeBindings forwards the model when either bit is set
 * and then runs the child's pass.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.TwoButtonBinding;
import app.country.LayoutIds;
import app.ui.components.DialogContent;

public final class ImageTwoButtonConstraintBinding extends BaseConstraintBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(2);
    public final TwoButtonBinding buttonsBinding;
    /**
     * The initial all-bits value is replaced by invalidateAll at the end of construction.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[]{"view_image_two_button"}, new int[]{1}, new int[]{LayoutIds.view_image_two_button});
    }

    public ImageTwoButtonConstraintBinding(View view) {
        // Two slots: 0 is the root ConstraintLayout and 1 the included two-button binding.
        this(view, mapBindings(null, view, 2, sIncludes, null));
    }

    private ImageTwoButtonConstraintBinding(View view, Object[] objArr) {
        super(null, view, (ConstraintLayout) objArr[0]);
        this.rootLayout.setTag(null);
        // Must be assigned before invalidateAll runs below, because invalidateAll and
        // setLifecycleOwner both call into it.
        this.buttonsBinding = (TwoButtonBinding) objArr[1];
        TwoButtonBinding twoButtonBinding = this.buttonsBinding;
        if (twoButtonBinding != null) {
            setContainedBinding(twoButtonBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.buttonsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (101 != i) {
            return false;
        }
        setViewModel((DialogContent) obj);
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DialogContent dialogContent = this.viewModel;
        // Example: after setViewModel the flags are 1, and 1 & 3 is nonzero, so the child gets the
        // model even when it is null.
        if ((dirtyFlags & 3) != 0) {
            this.buttonsBinding.setViewModel(dialogContent);
        }
        executeBindingsOn(this.buttonsBinding);
    }

    @Override
    public final void setViewModel(DialogContent dialogContent) {
        this.viewModel = dialogContent;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.buttonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidates the child as well, so both rebind fully on the next pass.
        this.buttonsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No local fields are registered, so no change is ever reported.
        return false;
    }
}
