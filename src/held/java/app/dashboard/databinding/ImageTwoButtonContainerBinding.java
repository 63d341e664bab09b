package app.dashboard.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.binding5.BaseFrameBinding;
import app.bindings.imagebutton.TwoButtonBinding;
import app.country.LayoutIds;
import app.ui.components.DialogContent;
import O1.b_2;

/**
 * Frame root that includes the view_image_two_button layout and forwards its DialogContent to that
 * included binding.
 */
public final class ImageTwoButtonContainerBinding extends BaseFrameBinding {
    public static final b_2 sIncludes = new b_2(2);
    public long mDirtyFlags;

    static {
        // The included layout fills slot 1 of the root view at index 0.
        sIncludes.J(0, new String[]{"view_image_two_button"}, new int[]{1}, new int[]{LayoutIds.view_image_two_button});
    }

    public ImageTwoButtonContainerBinding(DataBindingComponent f_2Var, View view, Object obj) {
        super(f_2Var, view, obj);
    }

    @Override
    public final void Y(LifecycleOwner lifecycleOwner) {
        super.Y(lifecycleOwner);
        ((TwoButtonBinding) this.mRootView).Y(lifecycleOwner);
    }

    @Override
    public final boolean a0(int i, Object obj) {
        if (101 != i) {
            return false;
        }
        this.mData = (DialogContent) obj;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        b(101);
        G();
        return true;
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DialogContent dialogContent = (DialogContent) this.mData;
        // The view model is pushed on a view model change (bit 2) or a full rebind (bit 4). The
        // child binding is always executed afterwards.
        if ((dirtyFlags & 6) != 0) {
            ((TwoButtonBinding) this.mRootView).setViewModel(dialogContent);
        }
        ((TwoButtonBinding) this.mRootView).d();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (((TwoButtonBinding) this.mRootView).i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        ((TwoButtonBinding) this.mRootView).k();
        G();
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
