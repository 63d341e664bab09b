/*
 * Holds the RecyclerView of a list layout without binding any data to it. There are no stored
 * variables and no observed fields, so the dirty flags only record that invalidateAll asked for a
 * pass, and executeBindings clears them. inflate builds the binding through DataBindingUtil for
 * the layout.
 */
package app.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final RecyclerView recyclerView;

    public long dirtyFlags;

    public RecyclerListBinding(DataBindingComponent uiContainer, View rootView,
        RecyclerView recyclerView) {
        // Declares zero observable local fields, so onFieldChange has nothing to route.
        super(uiContainer, rootView, 0);
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true whatever the id, and keeps no value.
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because nothing is bound to the list.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 stays set until the next executeBindings, so hasPendingBindings reports
                // true in between.
                dirtyFlags = 0x1L;
        }
            requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                default:
                    return false;
            }
    }

    /** The sandbox dashboard's list (fragment_sandbox_dashboard, the app mapper's case 6). */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valviren.R.layout.fragment_sandbox_dashboard, root, attachToRoot);
    }
}
