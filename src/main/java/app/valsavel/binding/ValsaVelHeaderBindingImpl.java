/*
 * Binds the lead form's header title. setTitle stores the text in the inherited field and marks
 * bit 1, and invalidateAll sets bit 2. executeBindings writes the stored text to the title view on
 * any non-zero flag. setVariable accepts no id, so the title reaches this binding only through
 * setTitle.
 */
package app.valsavel.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

/**
 * The lead form's header (view_bottom_sheet_header): its title text, pushed by the form screen's
 * binding. Written from that binding's calls, as no file held it.
 */
public final class ValsaVelHeaderBindingImpl extends ValsaVelHeaderBinding {
    public long dirtyFlags;

    public ValsaVelHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ValsaVelHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root layout and index 1 the title; the superclass keeps them as layout
        // and titleText.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1]);
        this.layout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.text = title;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is routed here; returning false tells the caller that the id was not
        // handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Either bit leads to the same write, and a null title is passed on as it is.
        if (dirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText, this.text);
        }
    }
}
