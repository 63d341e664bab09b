/*
 * Concrete ComposeViewBinding for a layout with a single ComposeView and no bound variables or
 * observed fields. Its dirty word only records whether invalidateAll has run: invalidateAll sets
 * it to 1 and requests a rebind, and executeBindings simply clears it because there is nothing to
 * write to the view. Until that rebind runs, hasPendingBindings reports true.
 */
package app.connect3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import app.connect2.ViewIds;

public final class UserDetailsBinding extends ComposeViewBinding {

    public static final SparseIntArray SPARSE_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_IDS = sparseIntArray;
        // The ComposeView is matched by id into slot 1.
        sparseIntArray.put(ViewIds.user_details_compose_view, 1);
    }

    public UserDetailsBinding(DataBindingComponent dataBindingComponent, View view, ComposeView composeView) {
        super(dataBindingComponent, view, composeView);
    }

    /**
     * Every variable id is reported as handled, and the value is ignored.
     */
    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
