/*
 * Binds the scrollable grid layout, holding its root container and the grid view and pushing one
 * GridViewUIData into the grid. A long of dirty bits records what changed. setData and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears the bits
 * under the lock and copies the data into the grid.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.sytarel.photos.GridViewUIData;

import com.valviren.R;
import com.valviren.features.sytarel.photosecuritygrid.ScrollableSyveRexGridView;

/**
 * Binding of fragment_scrollable_gridview (the app mapper's case 18, there named ScrollableGridviewBinding): the
 * container and its grid, which shows the data set on it. Written from the sandbox's grid screen and the mapper; no
 * file held it.
 */
public class ScrollableGridViewFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ScrollableSyveRexGridView gridView;
    /**
     * Held until the next executeBindings. Setting it does not touch the grid directly.
     */
    private GridViewUIData data;
    /** 0x1 the data, 0x2 a full rebind. */
    private long dirtyFlags = -1L;

    /** The layout's root (slot 0) and its grid (slot 1), as the mapper finds them. */
    public ScrollableGridViewFragmentBinding(View root) {
        // The mapper is asked for two slots: the root container at index 0 and the grid at index
        // 1.
        this(root, mapBindings(null, root, 2, null, null));
    }

    private ScrollableGridViewFragmentBinding(View root, Object[] views) {
        this(null, root, (ConstraintLayout) views[0], (ScrollableSyveRexGridView) views[1]);
    }

    public ScrollableGridViewFragmentBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container,
            ScrollableSyveRexGridView gridView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.gridView = gridView;
        // Clearing the tags that the layout used for binding lookup lets the views' tags be used
        // freely afterwards.
        container.setTag(null);
        gridView.setTag(null);
        setRootTag(root);
        // A newly built binding schedules one full pass.
        invalidateAll();
    }

    public static ScrollableGridViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_scrollable_gridview, root, attachToRoot);
    }

    public void setData(GridViewUIData data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Variable id 27 is the one that setVariable accepts for the data.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 27) {
            setData((GridViewUIData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Either bit triggers the push. A null data is skipped, so the grid keeps what it last
        // showed; for example, the first pass after construction (flags 0x2, data null) leaves the
        // grid untouched.
        if ((flags & 0x3L) != 0 && data != null) {
            gridView.setGridViewUIData(data);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any pending bits, and 0x2 alone still passes the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
