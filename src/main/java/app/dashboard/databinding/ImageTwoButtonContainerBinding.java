/*
 * Binds a frame that includes the two-button dialog layout, keeping the DialogContent in the
 * inherited mData field and treating the inherited mRootView field as the included
 * TwoButtonBinding. Variable 101 stores the model and sets bit 2, invalidateAll sets bit 4, and a
 * change on local field 0 sets bit 1. executeBindings forwards the model on bit 2 or 4 and always
 * runs the child's pass.
 */
package app.dashboard.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.binding5.BaseFrameBinding;
import app.bindings.imagebutton.TwoButtonBinding;
import app.country.LayoutIds;
import app.ui.components.DialogContent;

public final class ImageTwoButtonContainerBinding extends BaseFrameBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(2);
    public long mDirtyFlags;

    static {
        // Layout index 0 includes view_image_two_button into binding slot 1.
        sIncludes.setIncludes(0, new String[]{"view_image_two_button"}, new int[]{1}, new int[]{LayoutIds.view_image_two_button});
    }

    public ImageTwoButtonContainerBinding(DataBindingComponent f_2Var, View view, Object obj) {
        super(f_2Var, view, obj);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ((TwoButtonBinding) this.mRootView).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (101 != i) {
            return false;
        }
        // There is no separate setter: the model is stored here and bit 2 is marked, then
        // observers are notified and a rebind is requested.
        this.mData = (DialogContent) obj;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(101);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DialogContent dialogContent = (DialogContent) this.mData;
        // A field-0 change alone (flags 1) does not re-send the model, but the child's bindings
        // are still re-run below.
        if ((dirtyFlags & 6) != 0) {
            ((TwoButtonBinding) this.mRootView).setViewModel(dialogContent);
        }
        executeBindingsOn((TwoButtonBinding) this.mRootView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (((TwoButtonBinding) this.mRootView).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        ((TwoButtonBinding) this.mRootView).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        TwoButtonBinding twoButtonBinding = (TwoButtonBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
