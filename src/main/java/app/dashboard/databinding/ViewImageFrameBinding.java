/*
 * Binds a frame containing an included image-button binding to a nullable ImageOneButtonState,
 * which it passes to the include as its view model. setViewImageState stores the state, raises bit
 * 1 and requests a rebind. executeBindings takes and clears the bits under the lock, hands the
 * state over, and then runs the include's own pass. The include shares this binding's lifecycle
 * owner, pending state and invalidation.
 */
package app.dashboard.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.ui.components.ImageOneButtonState;

public final class ViewImageFrameBinding extends FrameImageBaseBinding {

    public static final IncludedLayouts INCLUDES;
    /**
     * Bits: 1 means the state changed and 2 a full rebind. The field starts with all bits set; the
     * initializer runs after the super constructor returns and before this class's constructor
     * body.
     */
    public long dirtyFlags = -1;

    static {
        INCLUDES = new IncludedLayouts(2);
        // There are two slots: 0 is the frame root, and 1 is the include's binding, which sits
        // inside slot 0.
        INCLUDES.setIncludes(0, new String[] {"view_image_one_button"}, new int[] {1}, new int[] {LayoutIds.view_image_one_button});

    }

    public ViewImageFrameBinding(View root) {
        this(root, mapBindings(null, root, 2, INCLUDES, null));
    }

    // The views are mapped once so the root container can be handed to the super constructor.
    private ViewImageFrameBinding(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[0]);
        this.container.setTag(null);
        // Must be assigned before invalidateAll below, because invalidateAll calls into the
        // include.
        this.viewImageOneButton = (ImageItemBinding) bindings[1];

        if (viewImageOneButton != null) {
            // Links the include so its rebind requests go through this binding.
            setContainedBinding(this.viewImageOneButton);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewImageOneButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return viewImageOneButton.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidates the include too, so both bindings redo every expression on the next pass.
        viewImageOneButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Id 101 takes an ImageOneButtonState, and any other id returns false.
        if (101 == variableId) {
            setViewImageState((ImageOneButtonState) variable);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final void setViewImageState(@Nullable ImageOneButtonState image) {
        this.viewImageState = image;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageOneButtonState viewImageState = this.viewImageState;
        // For example, after setViewImageState(s) the bits are 1, so the include gets s; after
        // invalidateAll they are 2, and the current state, possibly null, is passed.
        boolean dirtyFlagsFilter = (dirtyFlags & 3) != 0;

        if (dirtyFlagsFilter) {
            this.viewImageOneButton.setViewModel(viewImageState);
        }
        // Runs after the new state is set on the include, so the include applies it in this same
        // pass.
        executeBindingsOn(viewImageOneButton);
    }

    public final ImageItemBinding viewImageOneButton;
}
