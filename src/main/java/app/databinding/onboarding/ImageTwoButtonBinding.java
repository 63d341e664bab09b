/*
 * Binds a frame whose only child is an included view_image_two_button layout, and passes the
 * DialogContent model straight to that included binding. setViewModel sets bit 0 and invalidateAll
 * sets bit 1. executeBindings forwards the model when either bit is set, then runs the included
 * binding. The lifecycle owner, invalidation and pending-work checks are all forwarded to the
 * included binding.
 */
package app.databinding.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;


import app.ui.components.DialogContent;

import app.country.LayoutIds;

import app.bindings.imagebutton.TwoButtonBinding;

public final class ImageTwoButtonBinding extends FrameBindingBase {
    /**
     * The include sits in slot 0, the frame, and its binding goes into slot 1 of the two mapped
     * slots.
     */
    public static final IncludedLayouts INCLUDES;
    public long dirtyFlags;
    public final TwoButtonBinding includedButtons;

    static {
        (INCLUDES = new IncludedLayouts(2)).setIncludes(0, new String[] { "view_image_two_button" }, new int[] { 1 }, new int[] { LayoutIds.view_image_two_button });
    }

    public ImageTwoButtonBinding(final View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 2, ImageTwoButtonBinding.INCLUDES, null));
    }

    private ImageTwoButtonBinding(final View view, final Object[] array) {
        super(null, view, (FrameLayout)array[0]);
        // Overwritten with 2 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.frame.setTag(null);
        this.includedButtons = (TwoButtonBinding)array[1];
        final TwoButtonBinding includedButtons = this.includedButtons;
        // Registering the included binding as contained sends its rebind requests through this
        // binding.
        if (includedButtons != null) {
            setContainedBinding(includedButtons);
        }
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so that any LiveData it observes follows
        // this lifecycle.
        this.includedButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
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
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DialogContent model = this.model;
        // Mask 0x3 covers a new model or a full rebind; the model is forwarded even when it is
        // null.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.includedButtons.setViewModel(model);
        }
        // Runs the included binding after it has received the model, within the same pass.
        executeBindingsOn(includedButtons);
    }

    @Override
    public final void setViewModel(final DialogContent model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(101);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending only in the included binding also counts.
        if (this.includedButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.includedButtons.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No local fields are registered, so there is nothing to react to.
        return false;
    }
}
