/*
 * Binds the lead form's info row, whose root is the text view, to an InfoComponentViewModel.
 * setVariable stores the model and marks bit 0x1, and invalidateAll marks 0x2. executeBindings
 * takes and clears the bits under the lock, then copies the model's text and focus listener onto
 * the view.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.talbefen.FormFieldFocusChangeListener;
import app.talbefen.InfoComponentViewModel;

import loader.ViewBindingAdapters;

/**
 * The lead form's info row (component_info, whose root is its text view): the info template (3) of
 * the held TextBindingImpl, moved here as it was; the held class's other templates are the language
 * test's. Dirty bits: 0x1 the view model, 0x2 a full rebind.
 */
public final class InfoTextBinding extends ViewDataBinding {
    public final AppCompatTextView textView;
    public long dirtyFlags;
    public InfoComponentViewModel mModel;

    public InfoTextBinding(View root) {
        super(null, root, 0);
        // One slot is mapped: the root itself, used as the text view.
        this.textView = (AppCompatTextView) mapBindings(null, root, 1, null, null)[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Info text accepts only variable id 27.
        if (27 == variableId) {
            mModel = (InfoComponentViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(27);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long DIRTY = 0;
        synchronized (this) {
            DIRTY = dirtyFlags;
            dirtyFlags = 0;
        }
        InfoComponentViewModel model = mModel;
        FormFieldFocusChangeListener modelFocusListener = null;
        String modelText = null;
        // The text and listener are read once per pass, and only when a bit is set. A model that
        // changes its text later is not picked up until it is set again or the binding is
        // invalidated.
        if ((DIRTY & 0x3L) != 0) {
            if (model != null) {
                modelText = model.getText();
                modelFocusListener = model.getFocusChangeListener();
            }
        }
        // This runs even when the model is null, so both adapters then receive null, which clears
        // the text and the focus listener.
        if ((DIRTY & 0x3L) != 0) {
            ViewBindingAdapters.setFocusListener(textView, modelFocusListener);
            TextViewBindingAdapter.setText(textView, modelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes zero), so no field change
        // ever triggers a rebind.
        return false;
    }
}
