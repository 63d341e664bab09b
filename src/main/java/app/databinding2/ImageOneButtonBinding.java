/*
 * Binds a FrameLayout root that holds an included one-button view. Two slots are mapped, the frame
 * at 0 and the included ImageItemBinding at 1, with no view-id map. The one variable, state (id
 * 101), is forwarded to the child's setViewModel during executeBindings, after which the child's
 * own bindings run. Invalidation, pending checks and the lifecycle owner are forwarded to the
 * child as well.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.ui.components.ImageOneButtonState;

public final class ImageOneButtonBinding extends FrameBindingBase {

    public final ImageItemBinding viewImageOneButton;
    public static final IncludedLayouts INCLUDES;
    public long dirtyFlags = -1L;

    static {
        INCLUDES = new IncludedLayouts(2);
        // The include declared on slot 0, the frame, puts view_image_one_button's binding in slot
        // 1.
        INCLUDES.setIncludes(0, new String[]{"view_image_one_button"}, new int[]{1}, new int[]{LayoutIds.view_image_one_button});
    }

    /** The microphone-disabled dialog's static inflate (the language test's mapper, which maps its layout here, is held). */
    public static ImageOneButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // The view is inflated unattached and added to root only when asked, so root must be
        // non-null if attachToParent is true.
        View view = inflater.inflate(com.valviren.R.layout.dialog_fragment_microphone_disabled_cancel_test, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return new ImageOneButtonBinding(view);
    }

    public ImageOneButtonBinding(View view) {
        // With no view-id map, slot 0 comes from the root's layout tag and slot 1 from the
        // include.
        this(view, ViewDataBinding.mapBindings(null, view, 2, INCLUDES, null));
    }

    private ImageOneButtonBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[0]);
        // Clears the frame's tag before setRootTag attaches this binding to the root.
        container.setTag(null);
        this.viewImageOneButton = (ImageItemBinding) bindings[1];
        if (this.viewImageOneButton != null) {
            // Linking routes the child's rebind requests through this binding.
            setContainedBinding(viewImageOneButton);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setState(ImageOneButtonState state) {
        this.state = state;
        synchronized (this) {
            // Bit 1 marks state and bit 2 comes from invalidateAll; mask 3 in executeBindings
            // tests both.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean handled = true;
        if (101 == variableId) {
            setState((ImageOneButtonState) obj);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child is given the same owner as this binding.
        viewImageOneButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the child also counts, because executeBindings runs it.
        return viewImageOneButton.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The child is invalidated too, so a full pass rebuilds both bindings.
        viewImageOneButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long oldDirtyFlags;
        synchronized (this) {
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ImageOneButtonState state = this.state;
        // For example, right after construction the flags are 2, and 2 & 3 = 2, so a null state is
        // passed to the child on the first pass.
        long oldDirtyFlagsLong = oldDirtyFlags & 3L;
        if (oldDirtyFlagsLong != 0) {
            viewImageOneButton.setViewModel(state);
        }
        // The child's bindings run after it receives the new view model, in the same pass.
        executeBindingsOn(viewImageOneButton);
    }
}
