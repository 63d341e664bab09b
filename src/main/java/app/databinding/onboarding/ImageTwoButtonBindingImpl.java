/*
 * Binds a frame holding only an included view_image_two_button layout and hands the DialogContent
 * model to that included binding. Bit 0 marks a new model and bit 1 a full rebind. executeBindings
 * forwards the model on either bit and then executes the included binding. Lifecycle owner,
 * invalidation and pending-work checks reach the included binding too.
 */
package app.databinding.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;


import app.ui.components.DialogContent;

import app.country.LayoutIds;

import app.bindings.imagebutton.TwoButtonBinding;

public final class ImageTwoButtonBindingImpl extends FrameBindingBaseAlt {
    /**
     * The frame in slot 0 includes one layout, whose binding is stored in slot 1 of two.
     */
    public static final IncludedLayouts INCLUDES;
    public final TwoButtonBinding includedButtons;
    public long mDirtyFlags;

    static {
        (INCLUDES = new IncludedLayouts(2)).setIncludes(0, new String[] { "view_image_two_button" }, new int[] { 1 }, new int[] { LayoutIds.view_image_two_button });
    }

    public ImageTwoButtonBindingImpl(final View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 2, ImageTwoButtonBindingImpl.INCLUDES, null));
    }

    private ImageTwoButtonBindingImpl(final View view, final Object[] array) {
        super(null, view, (FrameLayout)array[0]);
        // invalidateAll at the end of the constructor replaces this with 2.
        this.mDirtyFlags = -1L;
        this.frame.setTag(null);
        this.includedButtons = (TwoButtonBinding)array[1];
        final TwoButtonBinding includedButtons = this.includedButtons;
        // As a contained binding, the included buttons route their rebind requests through this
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
        // The included binding gets the same owner, so any LiveData it observes follows this
        // lifecycle.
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
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DialogContent model = this.model;
        // Either a new model or a full rebind forwards the model, null included.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.includedButtons.setViewModel(model);
        }
        // The included binding runs in this pass, after it may have received a new model.
        executeBindingsOn(includedButtons);
    }

    @Override
    public final void setViewModel(final DialogContent model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(101);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding makes this binding pending as well.
        if (this.includedButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the included binding too, so both refresh in the next pass.
        this.includedButtons.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
