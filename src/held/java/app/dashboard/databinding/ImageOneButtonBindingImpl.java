package app.dashboard.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.ui.components.ImageOneButtonState;
import O1.b_2;

/**
 * Forwards its ImageOneButtonState into the included view_image_one_button layout.
 */
public final class ImageOneButtonBindingImpl extends BaseImageOneButtonBinding {
    public static final b_2 sIncludes = new b_2(2);
    public long mDirtyFlags;

    static {
        sIncludes.J(0, new String[]{"view_image_one_button"}, new int[]{1}, new int[]{LayoutIds.view_image_one_button});
    }

    public ImageOneButtonBindingImpl(DataBindingComponent f_2Var, View view, ImageItemBinding imageItemBinding) {
        super(f_2Var, view, imageItemBinding);
    }

    @Override
    public final void Y(LifecycleOwner lifecycleOwner) {
        super.Y(lifecycleOwner);
        this.includedBinding.Y(lifecycleOwner);
    }

    @Override
    public final boolean a0(int i, Object obj) {
        if (101 != i) {
            return false;
        }
        setViewModel((ImageOneButtonState) obj);
        return true;
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImageOneButtonState imageOneButtonState = this.viewModel;
        if ((dirtyFlags & 6) != 0) {
            this.includedBinding.setViewModel(imageOneButtonState);
        }
        this.includedBinding.d();
    }

    @Override
    public final void setViewModel(ImageOneButtonState imageOneButtonState) {
        this.viewModel = imageOneButtonState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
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
        if (this.includedBinding.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.includedBinding.k();
        G();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        ImageItemBinding imageItemBinding = (ImageItemBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
