/*
 * Pushes a single click listener onto the button through the data binding dirty-flag cycle.
 * setClickListener or invalidateAll marks a bit and requests a rebind, and executeBindings later
 * drains the bits and applies the listener. The id map pairs six view ids with binding slots 2 to
 * 7, but only the button is acted on here.
 */
package app.paymentbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.binding.ViewIds;

public final class ButtonWithGuidesBindingImpl extends ButtonWithGuidesBinding {

    /**
     * Pairs each view id with its slot index in the array that mapBindings returns.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.guide_top, 2);
        VIEWS_WITH_IDS.put(ViewIds.guide_start, 3);
        VIEWS_WITH_IDS.put(ViewIds.guide_end, 4);
        VIEWS_WITH_IDS.put(ViewIds.guide_bottom, 5);
        VIEWS_WITH_IDS.put(ViewIds.view_header, 6);
        VIEWS_WITH_IDS.put(ViewIds.tv_body, 7);
    }

    // Dirty bits: 0x1 clickListener, 0x2 everything.
    public long mDirtyFlags;

    public ButtonWithGuidesBindingImpl(DataBindingComponent bindingComponent, View root, MaterialButton button, View dividerView) {
        super(bindingComponent, root, button, dividerView);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 63 is accepted. Any other id returns false, so the variable is left for
        // another binding to handle.
        boolean variableSet = true;
        if (63 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A setter that fires during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 0x3 fires for a listener change or a full invalidate. A null listener is passed
        // straight through, which clears the button's click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This uses the same id 63 that setVariable accepts, and it runs after the field and bit
        // are set, so the requested rebind reads the new listener.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full bit is set, which still satisfies the 0x3 mask in executeBindings().
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
}
