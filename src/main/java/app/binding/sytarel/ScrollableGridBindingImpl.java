/*
 * Grid binding that takes a list under variable id 46 and keeps it in items without setting a
 * dirty bit or requesting a rebind. Its flags only ever hold invalidateAll's value 2.
 * executeBindings clears them without touching any view, so this class never passes the list to
 * the grid.
 */
package app.binding.sytarel;

import android.util.SparseIntArray;
import android.view.View;

import java.util.List;

import com.valviren.R;

public final class ScrollableGridBindingImpl extends ListBindingBase {
    public long dirtyFlags;
    public static final SparseIntArray idMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idMap = sparseIntArray;
        // Maps the scrollable grid's id to binding index 1.
        sparseIntArray.put(R.id.rv_security_grid_scrollable, 1);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (46 != i) {
            return false;
        }
        // Unlike SyveRexListBindingImpl.setItems, no property-change notice is sent and no rebind
        // is requested.
        this.items = (List) obj;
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Never calls invalidateAll, so dirtyFlags starts at 0 and hasPendingBindings is false until
     * invalidateAll is called.
     */
    public ScrollableGridBindingImpl(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
