/*
 * Binds the intro layout by its root alone. One slot is mapped, the root, and the binding has no
 * variables or observed fields. dirtyFlags only records a pending pass: invalidateAll sets it to
 * 1, and executeBindings clears it without writing to any view. setVariable reports every id as
 * handled.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.valviren.R;

public final class SingleViewBinding extends ViewDataBinding {

    /**
     * The view found in slot 0 of the mapped array, the layout's root.
     */
    public final View root;
    public static final int ID = 0;
    public long dirtyFlags = -1L;

    public SingleViewBinding(View view) {
        // One slot holds just the root; no view-id map or includes are given.
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
    }

    /**
     * Inflates the language test intro layout, the one layout that the module's mapper binds to
     * this class, and binds its root.
     */
    public static SingleViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // The view is inflated unattached and added to root only when asked, so root must be
        // non-null if attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_language_test_intro, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        return new SingleViewBinding(view);
    }

    private SingleViewBinding(View view, Object[] bindings) {
        super(null, view, ID);
        this.root = (View) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to it.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Any id is reported as handled while nothing is stored.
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
