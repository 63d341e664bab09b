/*
 * Binding with no views, variables or observed fields. Its only state is dirtyFlags: invalidateAll
 * sets it to 1 and schedules a pass, and executeBindings clears it. So hasPendingBindings is true
 * only between those two calls.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class EmptyBinding extends ViewDataBinding {

    public static final int ID = 0;
    /**
     * Reads and writes of the flags happen under this object's lock, because invalidation and the
     * binding pass can run on different threads.
     */
    public long dirtyFlags;

    public EmptyBinding(int localFieldCount, View view, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Every variable id is reported as handled, although nothing is stored.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
