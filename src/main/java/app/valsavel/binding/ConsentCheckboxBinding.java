/*
 * Binds the consent row. The constructor maps three tagged views and starts a full rebind, and
 * setVariable stores the field and marks 0x1. Once a field is present, executeBindings sets the
 * check state, the checked-change and focus listeners and the consent text together. No observable
 * is watched, so a later change of the input holder's value is not pushed by this binding.
 */
package app.valsavel.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.talbefen.CheckBoxComponentViewModel;

import com.google.android.material.checkbox.MaterialCheckBox;

import loader.ViewBindingAdapters;

/**
 * The lead form's consent row (component_check_box): the check box, checked as the field's input
 * holds and reporting changes through the field's checked-change listener, and the consent text.
 * Dirty bits: 0x1 the view model, 0x2 a full rebind. Written from the lead forms mapper's call, as
 * no file held it.
 */
public final class ConsentCheckboxBinding extends ViewDataBinding {
    public final MaterialCheckBox checkBox;
    public final AppCompatTextView textView;
    public long dirtyFlags;
    public CheckBoxComponentViewModel viewModel;

    public ConsentCheckboxBinding(View root) {
        this(root, mapBindings(null, root, 3, null, null));
    }

    private ConsentCheckboxBinding(View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to handle.
        super(null, root, 0);
        this.checkBox = (MaterialCheckBox) bindings[1];
        this.textView = (AppCompatTextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.checkBox.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (27 != variableId) {
            return false;
        }
        // There is no variant here, unlike the text row; the value is cast directly.
        this.viewModel = (CheckBoxComponentViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces any pending bits. Any non-zero flag leads to the same full pass below.
            this.dirtyFlags = 0x2L;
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
        CheckBoxComponentViewModel model = this.viewModel;
        // The bits are already cleared before this check, so a rebind with no field discards the
        // pending work. The views keep what they last showed until a field is set, which marks 0x1
        // again.
        if (dirty == 0L || model == null) {
            return;
        }
        LiveData<Boolean> checked = model.getCheckedUserInput();
        // safeUnbox turns a null value into false, so a holder with no value yet shows the box
        // unchecked.
        CompoundButtonBindingAdapter.setChecked(this.checkBox, safeUnbox(checked.getValue()));
        CompoundButtonBindingAdapter.setListeners(this.checkBox, model.getCheckedChangeListener(), null);
        ViewBindingAdapters.setFocusListener(this.checkBox, model.getFocusChangeListener());
        TextViewBindingAdapter.setText(this.textView, model.getText());
    }
}
