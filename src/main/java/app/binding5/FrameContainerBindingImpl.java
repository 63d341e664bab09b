/*
 * Binds a layout whose only held view is the root FrameLayout; no variable or observed field feeds
 * it. The public View constructor maps the tree and delegates to the private one, which clears the
 * root's tag and calls invalidateAll. executeBindings only clears the flags, so a rebind changes
 * no views.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import app.binding4.ViewIds;

public final class FrameContainerBindingImpl extends FrameContainerBinding
{
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags;

    static {
        SparseIntArray viewIdsLocal = new SparseIntArray();
        VIEW_IDS = viewIdsLocal;
        // The nav fragment view is found by id into slot 1 but is not kept in a field.
        viewIdsLocal.put(ViewIds.pfc_nav_fragment, 1);
    }

    /**
     * Leaves dirtyFlags at 0 and skips invalidateAll, so a binding built this way reports nothing
     * pending until invalidateAll is called.
     */
    public FrameContainerBindingImpl(DataBindingComponent component, View root, FrameLayout container)
    {
        super(component,
                root, container);
    }

    /** Binds the bottom sheet's layout as the talvenex module's mapper (held) does: its frame and nav host mapped. */
    public FrameContainerBindingImpl(View root) {
        // Two slots: 0 for the tagged root FrameLayout and 1 for the id-mapped nav fragment.
        this(root, mapBindings(null, root, 2, null, VIEW_IDS));
    }

    private FrameContainerBindingImpl(View root, Object[] bindings) {
        this(null, root, (FrameLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no views to update. Clearing the flags is enough for hasPendingBindings to
            // report false afterwards.
            this.dirtyFlags = 0L;
            return;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 keeps the binding pending until the next executeBindings clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        return changed;
    }
}
