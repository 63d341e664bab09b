/*
 * Concrete FrameLayoutBinding whose frame contains an included view_image_one_button layout.
 * setState stores the state, sets dirty bit 0x1 and requests a rebind. executeBindings passes the
 * stored state to the included binding's setViewModel and then flushes that binding. Pending-work
 * checks, invalidation and the lifecycle owner all cover both this binding and the included one.
 */
package app.connect3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.ui.components.ImageOneButtonState;

public final class ImageOneButtonBinding extends FrameLayoutBinding {

    public static final IncludedLayouts INCLUDES = new IncludedLayouts(2);

    public final ImageItemBinding oneButton;
    public long dirtyFlags;

    static {
        // The frame in slot 0 contains the include, whose binding is placed in slot 1.
        INCLUDES.setIncludes(0, new String[]{"view_image_one_button"}, new int[]{1}, new int[]{LayoutIds.view_image_one_button});
    }

    public ImageOneButtonBinding(View view) {
        // Two slots are mapped: 0 is the frame and 1 is the included binding.
        this(view, ViewDataBinding.mapBindings(null, view, 2, INCLUDES, null));
    }

    // Receives the views mapped once from the layout.
    private ImageOneButtonBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[0]);
        this.dirtyFlags = -1L;
        ((FrameLayout) this.frameLayout).setTag(null);
        this.oneButton = (ImageItemBinding) bindings[1];
        // Registering the child as contained routes its rebind requests through this binding.
        if (this.oneButton != null) {
            setContainedBinding(oneButton);
        }
        setRootTag(view);
        invalidateAll();
    }

    /**
     * This method, hasPendingBindings, invalidateAll and executeBindings use oneButton without a
     * null check, so they assume the include was found.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.oneButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable 19 is handled; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean z;
        if (19 == variableId) {
            setState((ImageOneButtonState) value);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override // FrameLayoutBinding
    public final void setState(ImageOneButtonState imageOneButtonState) {
        this.state = imageOneButtonState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.oneButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh, and the mask 3 in executeBindings covers both this bit
            // and the state bit 0x1.
            this.dirtyFlags = 2L;
        }
        this.oneButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Example: after setState j is 1 and after invalidateAll j is 2; 3 & j is non-zero in both
     * cases, so setViewModel receives the current state, which may be null.
     */
    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImageOneButtonState imageOneButtonState = this.state;
        if ((j & 3) != 0) {
            this.oneButton.setViewModel(imageOneButtonState);
        }
        // The child is flushed on every pass, even when none of this binding's bits was set.
        executeBindingsOn(this.oneButton);
    }
}
