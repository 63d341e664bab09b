/*
 * Binds a frame with an included two-button layout. The DialogContent given to setVariable under
 * id 101 goes into the inherited mData slot and on to the included binding. setVariable sets bit 1
 * and requests a rebind, and invalidateAll sets bit 2 and invalidates the child. executeBindings
 * forwards the content when either bit is set, then runs the child's bindings.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.TwoButtonBinding;
import app.country.LayoutIds;
import app.ui.components.DialogContent;

public final class ImageTwoButtonContainerBinding extends BaseFrameBinding {

    public static final IncludedLayouts sIncludes;
    public long mDirtyFlags = -1;
    public final TwoButtonBinding imageTwoButton;

    static {
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[] {"view_image_two_button"},
                new int[] {1},
                new int[] {LayoutIds.view_image_two_button}
        );
    }

    public ImageTwoButtonContainerBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, sIncludes, null));
    }

    // Takes the views mapped from the layout: the root frame and the included button layout.
    private ImageTwoButtonContainerBinding(View view, Object[] bindings) {
        // The FrameLayout argument matches BaseFrameBinding's View overload, so no observed field
        // is registered and the root frame is kept in mRootView.
        super(null, view, (FrameLayout) bindings[0]);
        ((FrameLayout) this.mRootView).setTag(null);
        TwoButtonBinding twoButtonBinding = (TwoButtonBinding) bindings[1];
        this.imageTwoButton = twoButtonBinding;
        setContainedBinding(twoButtonBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.imageTwoButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Id 101 is the only one handled. With no typed setter here, the value is stored, flagged
        // and announced in place.
        if (101 != variableId) {
            return false;
        }
        // The cast throws ClassCastException on anything but a DialogContent, while null passes
        // and is later forwarded as null.
        this.mData = (DialogContent) obj;
        synchronized (this) {
            this.mDirtyFlags |= 1;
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
        // Example: after setVariable alone the flags are 1, and 1 & 3 is 1, so the content goes to
        // the included binding.
        if ((dirtyFlags & 3) != 0) {
            this.imageTwoButton.setViewModel(dialogContent);
        }
        executeBindingsOn(imageTwoButton);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.imageTwoButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.imageTwoButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
