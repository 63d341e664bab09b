package app.databinding.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import binding.IncludedLayouts;

import app.ui.components.DialogContent;

import app.country.LayoutIds;

import app.bindings.imagebutton.TwoButtonBinding;

public final class ImageTwoButtonBindingImpl extends FrameBindingBaseAlt {
    public static final IncludedLayouts INCLUDES;
    public final TwoButtonBinding includedButtons;
    public long mDirtyFlags;

    static {
        (INCLUDES = new IncludedLayouts(2)).setIncludes(0, new String[] { "view_image_two_button" }, new int[] { 1 }, new int[] { LayoutIds.view_image_two_button });
    }

    public ImageTwoButtonBindingImpl(final View view) {
        this(view, androidx.databinding.r_2.o(view, 2, ImageTwoButtonBindingImpl.INCLUDES, null));
    }

    private ImageTwoButtonBindingImpl(final View view, final Object[] array) {
        super(null, view, (FrameLayout)array[0]);
        this.mDirtyFlags = -1L;
        this.frame.setTag(null);
        this.includedButtons = (TwoButtonBinding)array[1];
        final TwoButtonBinding includedButtons = this.includedButtons;
        if (includedButtons != null) {
            includedButtons.m = this;
        }
        this.Z(view);
        this.k();
    }

    @Override
    public final void Y(final LifecycleOwner lifecycleOwner) {
        super.Y(lifecycleOwner);
        this.includedButtons.Y(lifecycleOwner);
    }

    @Override
    public final boolean a0(final int n, final Object o) {
        boolean b;
        if (101 == n) {
            this.setViewModel((DialogContent)o);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final void c() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DialogContent model = this.model;
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.includedButtons.setViewModel(model);
        }
        this.includedButtons.d();
    }

    @Override
    public final void setViewModel(final DialogContent model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.b(101);
        this.G();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedButtons.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.includedButtons.k();
        this.G();
    }

    @Override
    public final boolean t(final int n, final int n2, final Object o) {
        return false;
    }
}
