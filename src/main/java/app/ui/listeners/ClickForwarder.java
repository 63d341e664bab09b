/*
 * Adapts a click to one of two item-click callbacks. The constructor used fixes kind, and onClick
 * casts target back to the matching interface and calls it with index 1 and the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import bindings.ItemClickHandler;

public final class ClickForwarder implements View.OnClickListener {

    // 0 forwards clicks to an IndexedViewListener, any other value to an ItemClickHandler.
    public final int	kind;
    public final ViewDataBinding target;

    public ClickForwarder(IndexedViewListener listener) {
        this.kind = 0;
        // The listener must also be a ViewDataBinding, or this cast throws ClassCastException at
        // construction.
        this.target = (ViewDataBinding) listener;
    }

    public ClickForwarder(ItemClickHandler listener) {
        this.kind = 1;
        this.target = (ViewDataBinding) listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((IndexedViewListener) this.target).onItemClick(1, view);
                return;
            case 1:
            // Any kind other than 0 lands here, so only the two constructors keep kind and
            // target's real type consistent.
            default:
                ((ItemClickHandler) this.target).onItemClick(1, view);
                return;
        }
    }
}
