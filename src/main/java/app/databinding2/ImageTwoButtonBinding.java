/*
 * Binds a FrameLayout root that holds an included two-button view. Two slots are mapped, the frame
 * at 0 and the included TwoButtonBinding at 1, with no view-id map. The one variable, a
 * DialogContent set under id 101, is forwarded to the child's setViewModel during executeBindings,
 * after which the child's own bindings run. Invalidation, pending checks and the lifecycle owner
 * are forwarded to the child as well.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.imagebutton.TwoButtonBinding;
import app.country.LayoutIds;
import app.ui.components.DialogContent;

public final class ImageTwoButtonBinding extends FrameBaseBinding2 {

    public final TwoButtonBinding viewImageTwoButton;
    public static final IncludedLayouts INCLUDES;
    public long dirtyFlags = -1L;

    static {
        INCLUDES = new IncludedLayouts(2);
        // The include declared on slot 0, the frame, puts view_image_two_button's binding in slot
        // 1.
        INCLUDES.setIncludes(0, new String[]{"view_image_two_button"}, new int[]{1}, new int[]{LayoutIds.view_image_two_button});
    }

    /** The leave dialog's static inflate (the language test's mapper, which maps its layout here, is held). */
    public static ImageTwoButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // The view is inflated unattached and added to root only when asked, so root must be
        // non-null if attachToParent is true.
        View view = inflater.inflate(com.valviren.R.layout.dialog_fragment_leave_assessment, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return new ImageTwoButtonBinding(view);
    }

    public ImageTwoButtonBinding(View view) {
        // Without a view-id map, slot 0 comes from the root's tag and slot 1 from the include.
        this(view, ViewDataBinding.mapBindings(null, view, 2, INCLUDES, null));
    }

    private ImageTwoButtonBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[0]);
        // Clears the frame's tag before setRootTag attaches this binding to the root.
        container.setTag(null);
        this.viewImageTwoButton = (TwoButtonBinding) bindings[1];
        if (this.viewImageTwoButton != null) {
            // Linking routes the child's rebind requests through this binding.
            setContainedBinding(viewImageTwoButton);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(DialogContent viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks the view model and bit 2 comes from invalidateAll; mask 3 tests both.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean handled = true;
        if (101 == variableId) {
            // A non-DialogContent object under id 101 throws ClassCastException at the cast.
            setViewModel((DialogContent) obj);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewImageTwoButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the child also counts, because executeBindings runs it.
        return viewImageTwoButton.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The child is invalidated too, so a full pass rebuilds both bindings.
        viewImageTwoButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long oldDirtyFlags;
        synchronized (this) {
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        DialogContent viewModel = this.viewModel;
        // For example, after invalidateAll the flags are 2, and 2 & 3 = 2, so the child receives
        // the view model even if it is null.
        long oldDirtyFlagsLong = oldDirtyFlags & 3L;
        if (oldDirtyFlagsLong != 0) {
            viewImageTwoButton.setViewModel(viewModel);
        }
        // The child's bindings run right after its view model is set.
        executeBindingsOn(viewImageTwoButton);
    }
}
