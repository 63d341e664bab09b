/*
 * Binds an image button to a nullable click listener. setClickListener stores it, raises bit 1 and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings takes and clears the bits
 * under the lock and sets the listener on the button when either bit is set, and bind maps the
 * root, the button and five further views before scheduling the first pass.
 */
package app.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;

import app.events2.ViewIds;

public final class SortingImageButtonBinding extends ImageButtonBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    /**
     * Bits: 1 means the listener changed and 2 a full rebind. All access is guarded by this
     * object's lock.
     */
    public long dirtyFlags;

    static {
        // These views fill slots 2 to 6 of the seven-slot array; slot 0 is the root and slot 1 the
        // button.
        VIEW_ID_MAP.put(ViewIds.guideline_top, 2);
        VIEW_ID_MAP.put(ViewIds.guideline_start, 3);
        VIEW_ID_MAP.put(ViewIds.guideline_end, 4);
        VIEW_ID_MAP.put(ViewIds.tv_title, 5);
        VIEW_ID_MAP.put(ViewIds.tv_sorting_order, 6);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Id 66 takes a View.OnClickListener, and any other id returns false.
        if (66 == variableId) {
            setClickListener((View.OnClickListener)variable);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 means the listener is applied after a change or a full rebind even when it is
        // null, which replaces any earlier listener on the button.
        if ((dirtyFlags & 3) != 0) {
            button.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(66);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 2, which is enough to pass the mask 3 test.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /** The dashboard mapper's case 1 (component_allreports_top_section). */
    public static SortingImageButtonBinding bind(View view) {
        Object[] bindings = mapBindings(null, view, 7, null, VIEW_ID_MAP);
        SortingImageButtonBinding binding = new SortingImageButtonBinding(null, view, (AppCompatImageButton) bindings[1]);
        // Setting all bits keeps the binding pending until invalidateAll narrows them to 2.
        binding.dirtyFlags = -1L;
        binding.button.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    public SortingImageButtonBinding(DataBindingComponent bindingComponent, View root, AppCompatImageButton ibBack) {
        super(bindingComponent, root, ibBack);
    }
}
