/*
 * Binds a frame holding one included image-and-button layout and forwards the ImageOneButtonState
 * to that binding. The state arrives through setState or through setVariable with id 91. setState
 * sets bit 1 and requests a rebind, and invalidateAll sets bit 2 and invalidates the child.
 * executeBindings forwards the state when either bit is set, then runs the child's bindings.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.ui.components.ImageOneButtonState;

public final class ImageOneButtonFrameBinding extends ImageOneButtonBaseBinding {

    public static final IncludedLayouts sIncludes;
    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 2 before any binding
     * runs.
     */
    public long mDirtyFlags = -1;
    public final ImageItemBinding imageOneButton;

    static {
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[] {"view_image_one_button"},
                new int[] {1},
                new int[] {LayoutIds.view_image_one_button}
        );
    }

    public ImageOneButtonFrameBinding(View view) {
        // Two slots: 0 for the root frame and 1 for the included binding. There are no id-only
        // views, so no id table is passed.
        this(view, ViewDataBinding.mapBindings(null, view, 2, sIncludes, null));
    }

    // Takes the views mapped from the layout: the root frame and the included button layout.
    private ImageOneButtonFrameBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[0]);
        frameContainer.setTag(null);
        ImageItemBinding imageItemBinding = (ImageItemBinding) bindings[1];
        this.imageOneButton = imageItemBinding;
        if (imageItemBinding != null) {
            // Registers the included binding as a child of this one.
            setContainedBinding(imageItemBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.imageOneButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (91 != variableId) {
            return false;
        }
        setState((ImageOneButtonState) obj);
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImageOneButtonState imageOneButtonState = this.mState;
        // The mask 3 is 1 | 2. Example: after setState alone the flags are 1 and 1 & 3 is 1, so
        // the new state is forwarded. With both bits clear, the child still runs its own pending
        // bindings.
        if ((dirtyFlags & 3) != 0) {
            this.imageOneButton.setViewModel(imageOneButtonState);
        }
        executeBindingsOn(imageOneButton);
    }

    @Override
    public final void setState(ImageOneButtonState imageOneButtonState) {
        this.mState = imageOneButtonState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(91);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.imageOneButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.imageOneButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observed fields exist, so no field change ever marks this binding dirty.
        return false;
    }
}
