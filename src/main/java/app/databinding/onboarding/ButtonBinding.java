/*
 * Data binding for a layout with one button and two text views; its only variable is a click
 * listener. setClickListener stores the listener and sets bit 0. executeBindings takes and clears
 * the flags under the lock, and reattaches the listener to the button when bit 0 or the
 * full-rebind bit 1 is set. bind maps the inflated view into four slots and forces a first full
 * pass.
 */
package app.databinding.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.bindingkeys.ViewIds;

import com.google.android.material.textview.MaterialTextView;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding extends ButtonBindingBase {
    /**
     * Bit 0 marks a new click listener and bit 1 a full rebind; the flags are read and cleared
     * together under this object's lock.
     */
    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;

    static {
        (VIEW_IDS = new SparseIntArray()).put(ViewIds.tv_title, 2);
        ButtonBinding.VIEW_IDS.put(ViewIds.tv_body, 3);
    }

    public ButtonBinding(androidx.databinding.DataBindingComponent databindingComponent, View view, MaterialButton button) {
        super(databindingComponent, view, button);
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        boolean b;
        // Any other id returns false and changes nothing.
        if (53 == n) {
            this.setClickListener((View.OnClickListener)o);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.clickListener;
        // Mask 0x3 matches a listener change or invalidateAll, so a null listener is also applied,
        // which clears the button's handler.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.button.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(53);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them; bit 1 alone still matches the mask
            // in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // The base passes 0 as the local field count, so there are no observed fields and no field
        // change dirties anything.
        return false;
    }

    /** Binds the forgot-password confirmation's views (the authentication mapper's case 2). */
    public static ButtonBinding bind(final View view) {
        // reads the static table once before the views are mapped
        Object viewIds = ButtonBinding.VIEW_IDS;
        // Slots 0 and 1 come from the layout's tagged views and slots 2 and 3 from VIEW_IDS; no
        // included layouts are passed.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ButtonBinding.VIEW_IDS);
        MaterialButton button = (MaterialButton) bindings[1];
        MaterialTextView titleView = (MaterialTextView) bindings[3];
        MaterialTextView messageView = (MaterialTextView) bindings[2];
        ButtonBinding binding = new ButtonBinding(null, view, button);
        // invalidateAll below overwrites this with 2 and schedules the first binding pass.
        binding.dirtyFlags = -1L;
        binding.button.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
