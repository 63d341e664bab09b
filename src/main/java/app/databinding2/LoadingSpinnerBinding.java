/*
 * Binds the exam-start layout. Three slots are mapped: a ViewFlipper at 0, the included one-button
 * binding at 1 and the spinner at 2; the base keeps the first two. The one variable, state (id
 * 34), goes to the child's setViewModel in executeBindings, which then runs the child's bindings.
 * The lifecycle owner, invalidation and pending checks are forwarded to the child. Changes
 * reported on local field 0 are treated as changes to the included binding and set bit 1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.assessment.ViewIds;
import app.bindings.imagebutton.ImageItemBinding;
import app.country.LayoutIds;
import app.ui.components.ImageOneButtonState;

public final class LoadingSpinnerBinding extends ViewFlipperButtonBase {

    /**
     * Starts at 0; the View constructor's invalidateAll sets it to 4.
     */
    public long dirtyFlags;
    public static final IncludedLayouts INCLUDES;

    static {
        INCLUDES = new IncludedLayouts(3);
        // The include declared on slot 0, the flipper, places view_image_one_button's binding in
        // slot 1.
        INCLUDES.setIncludes(0, new String[]{"view_image_one_button"}, new int[]{1}, new int[]{LayoutIds.view_image_one_button});
    }

    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.loading_spinner, 2);
    }

    public LoadingSpinnerBinding(DataBindingComponent bindingComponent, View view, ImageItemBinding includedButton, ViewFlipper flipper) {
        super(bindingComponent, view, includedButton, flipper);
    }

    /** Binds an inflated fragment_exam_start, as the language test's mapper (held) does in its case 9. */
    public LoadingSpinnerBinding(View root) {
        this(root, mapBindings(null, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private LoadingSpinnerBinding(View root, Object[] bindings) {
        // Slot 1 is the include and slot 0 is the flipper; slot 2 is mapped but not kept.
        this(null, root, (ImageItemBinding) bindings[1], (ViewFlipper) bindings[0]);
        if (includedButton != null) {
            // Linking routes the child's rebind requests through this binding.
            setContainedBinding(includedButton);
        }
        flipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is treated as the included binding, and the object is cast to that type.
        return onChangeIncludedButton((ImageItemBinding) object, fieldId);
    }

    private boolean onChangeIncludedButton(ImageItemBinding includedButton, int fieldId) {
        // Only field id 0 sets bit 1; the return value tells the caller whether anything changed.
        if (fieldId != ID) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setState(ImageOneButtonState state) {
        this.state = state;
        synchronized (this) {
            // Bit 2 marks state, bit 4 comes from invalidateAll and bit 1 from changes on local
            // field 0.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean handled = true;
        if (34 == variableId) {
            setState((ImageOneButtonState) obj);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same owner as this binding.
        includedButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the child also counts, because executeBindings runs it.
        return includedButton.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // The child is invalidated too, so a full pass rebuilds both bindings.
        includedButton.invalidateAll();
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
        // Mask 6 covers bits 2 and 4 but not 1. For example, a change reported only on field 0
        // gives 1 & 6 = 0, so the child's view model is left as it is, yet executeBindingsOn below
        // still runs.
        long oldDirtyFlagsLong = oldDirtyFlags & 6L;
        if (oldDirtyFlagsLong != 0) {
            includedButton.setViewModel(state);
        }
        executeBindingsOn(includedButton);
    }
}
