/*
 * Toggles the empty-state text from the bound list. setItems stores the list, sets bit 0, notifies
 * id 46 and requests a rebind. executeBindings then reads the list and passes its emptiness to
 * ViewBindingAdapters.setVisible for emptyView. The RecyclerView is mapped but not fed here, so
 * only the empty text's visibility changes.
 */
package app.binding.sytarel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import com.valviren.R;

import loader.ViewBindingAdapters;

public final class SyveRexListBindingImpl extends SyveRexListBinding {
    public static final SparseIntArray idMap;
    // bit 0: items, bit 1: initial bind
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idMap = sparseIntArray;
        // Maps the RecyclerView's id to binding index 2, which the private constructor casts to
        // RecyclerView.
        sparseIntArray.put(R.id.photo_security_rv, 2);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Any id other than 46 returns false and leaves items unchanged.
        if (46 != i) {
            return false;
        }
        setItems((List) obj);
        return true;
    }

    @Override
    public final void executeBindings() {
        long j2;
        boolean isEmpty;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        List list = this.items;
        // Mask 3 covers items (1) and the initial bind (2). For example, right after construction
        // j2 is 2 and j3 is 2, so visibility is set even while items is still null.
        long j3 = j2 & 3;
        if (j3 != 0) {
            if (list != null) {
                isEmpty = list.isEmpty();
            } else {
                // A null list counts as not empty, so the empty text gets false before any list
                // arrives.
                isEmpty = false;
            }
        } else {
            isEmpty = false;
        }
        if (j3 != 0) {
            ViewBindingAdapters.setVisible(this.emptyView, isEmpty);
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
            // The value 2 sets only the initial-bind bit, which mask 3 still covers, so the next
            // pass sets visibility.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setItems(List list) {
        this.items = list;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    /**
     * Leaves dirtyFlags at 0 and does not call invalidateAll(), so nothing is bound until setItems or an
     * explicit rebind.
     */
    public SyveRexListBindingImpl(androidx.databinding.DataBindingComponent component, View view, RecyclerView recyclerView, MaterialTextView materialTextView) {
        super(component, view, recyclerView, materialTextView);
    }

    /**
     * The binding of an inflated list, as the proctoring module's mapper (held) builds it: the root, the empty
     * text and the recycler view.
     */
    public SyveRexListBindingImpl(View view) {
        // Three entries: the FrameLayout root at 0, the empty text at 1 and, through idMap, the
        // RecyclerView at 2.
        this(view, mapBindings(null, view, 3, null, idMap));
    }

    private SyveRexListBindingImpl(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[2], (MaterialTextView) bindings[1]);
        // The -1 is replaced by 2 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1;
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.emptyView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
