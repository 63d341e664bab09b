/*
 * Binds a frame with an included two-button layout and forwards a DialogContent to that binding.
 * The content arrives through setState or setVariable with id 101. It is kept in the inherited
 * state field, and the root frame in container. setState sets bit 1 and requests a rebind, and
 * invalidateAll sets bit 2 and invalidates the child. executeBindings forwards the content when
 * either bit is set, then runs the child's bindings.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.TwoButtonBinding;
import app.country.LayoutIds;
import app.ui.components.DialogContent;

public final class ImageTwoButtonFrameBinding extends FrameSingleBinding {

    public static final IncludedLayouts sIncludes;
    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 2 before any binding runs.
     */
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

    public ImageTwoButtonFrameBinding(View view) {
        // Two slots: 0 for the root frame and 1 for the included binding, with no id-only views.
        this(view, ViewDataBinding.mapBindings(null, view, 2, sIncludes, null));
    }

    // Takes the views mapped from the layout: the root frame and the included button layout.
    private ImageTwoButtonFrameBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[0]);
        container.setTag(null);
        TwoButtonBinding twoButtonBinding = (TwoButtonBinding) bindings[1];
        this.imageTwoButton = twoButtonBinding;
        // Registers the included binding as a child of this one.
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
        if (101 != variableId) {
            return false;
        }
        setState((DialogContent) obj);
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DialogContent dialogContent = this.state;
        // Example: after invalidateAll the flags are 2, and 2 & 3 is 2, so the content is
        // forwarded, as null if setState was never called.
        if ((dirtyFlags & 3) != 0) {
            this.imageTwoButton.setViewModel(dialogContent);
        }
        executeBindingsOn(imageTwoButton);
    }

    @Override
    public final void setState(DialogContent dialogContent) {
        this.state = dialogContent;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(101);
        requestRebind();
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
