package app.dashboard.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.TwoButtonBinding;
import app.country.LayoutIds;
import app.ui.components.DialogContent;
import O1.b_2;

/**
 * ConstraintLayout root that includes view_image_two_button and passes its DialogContent down to
 * it.
 */
public final class ImageTwoButtonConstraintBinding extends BaseConstraintBinding {
    public static final b_2 sIncludes = new b_2(2);
    public final TwoButtonBinding buttonsBinding;
    public long mDirtyFlags = -1;

    static {
        sIncludes.J(0, new String[]{"view_image_two_button"}, new int[]{1}, new int[]{LayoutIds.view_image_two_button});
    }

    public ImageTwoButtonConstraintBinding(View view) {
        // Two slots: the root layout at 0 and the included two-button binding at 1.
        this(view, r_2.o(view, 2, sIncludes, null));
    }

    private ImageTwoButtonConstraintBinding(View view, Object[] objArr) {
        super(null, view, (ConstraintLayout) objArr[0]);
        this.rootLayout.setTag(null);
        this.buttonsBinding = (TwoButtonBinding) objArr[1];
        TwoButtonBinding twoButtonBinding = this.buttonsBinding;
        if (twoButtonBinding != null) {
            // Makes this binding the parent of the child, so the child's changes are scheduled
            // through this one.
            twoButtonBinding.m = this;
        }
        Z(view);
        k();
    }

    @Override
    public final void Y(LifecycleOwner lifecycleOwner) {
        super.Y(lifecycleOwner);
        this.buttonsBinding.Y(lifecycleOwner);
    }

    @Override
    public final boolean a0(int i, Object obj) {
        if (101 != i) {
            return false;
        }
        setViewModel((DialogContent) obj);
        return true;
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DialogContent dialogContent = this.viewModel;
        // Bit 1 means the view model changed and bit 2 means a full rebind; either one pushes the
        // model to the child.
        if ((dirtyFlags & 3) != 0) {
            this.buttonsBinding.setViewModel(dialogContent);
        }
        // The child binding executes on every pass, so its own pending changes are flushed too.
        this.buttonsBinding.d();
    }

    @Override
    public final void setViewModel(DialogContent dialogContent) {
        this.viewModel = dialogContent;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        b(101);
        G();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.buttonsBinding.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.buttonsBinding.k();
        G();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
