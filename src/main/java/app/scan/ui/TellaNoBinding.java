/*
 * Binds the room-scan layout: the public constructor uses mapBindings to find the FrameLayout root
 * and the ComposeView, and the private constructor clears the root's tag and marks everything
 * dirty. No variables or observable fields are bound, so executeBindings only clears mDirtyFlags.
 */
package app.scan.ui;

import app.binding2.TellaNoIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public final class TellaNoBinding extends BaseTellaNoBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Places the view with id room_scan_compose_view in slot 1 of the array that mapBindings
        // returns.
        sViewsWithIds.put(TellaNoIds.room_scan_compose_view, 1);
    }

    public TellaNoBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }

    public TellaNoBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the FrameLayout root, 1 the ComposeView located through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TellaNoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ComposeView) bindings[1]);
        // invalidateAll below overwrites this at once, setting 1 and requesting a rebind.
        this.mDirtyFlags = -1;
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set; once executeBindings stores 0, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any variableId and reports true without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
