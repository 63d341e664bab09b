/*
 * Binds one lead-form text row. bind maps the inflated views, wires the two-way text listener and
 * starts a full rebind. setVariable stores the field and marks 0x2, and a change of the observed
 * visible flag marks 0x1. executeBindings then pushes the texts only for 0x2 or 0x4, attaches the
 * text watcher only on a full rebind, and sets the message's visibility on every pass. The variant
 * given to bind decides which field type setVariable casts to.
 */
package app.valsavel.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.talbefen.BaseFormField;
import app.talbefen.EmailComponentViewModel;
import app.talbefen.FreeFormComponentViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import loader.ViewBindingAdapters;

/**
 * The lead form's text-entry row (component_email, variant 0, and component_free_form, variant 1):
 * the field's label, its input (two-way through textChangedListener, with the hint and focus
 * listener) and its error message, shown while the field's visible flag is set. Slot 0 observes
 * that flag; dirty bits 0x1 the flag, 0x2 the view model, 0x4 a full rebind. Written from the
 * lead forms mapper's calls, as no file held it.
 */
public final class ComponentFormFieldBinding extends ViewDataBinding {
    public final MaterialTextView messageView;
    public final AppCompatTextView titleView;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputEditText;
    /**
     * 0 means an e-mail row and any other value a free-form row; it only steers the cast in
     * setVariable.
     */
    public final int variant;
    /**
     * Created in bind and attached as the input's text watcher on a full rebind. It writes edits
     * to whatever getUserInput returns at that moment, so a field set later still receives the
     * text.
     */
    public InverseBindingListener textChangedListener;
    public long dirtyFlags;
    public BaseFormField viewModel;

    public ComponentFormFieldBinding(DataBindingComponent bindingComponent, View root, MaterialTextView messageView, AppCompatTextView titleView, TextInputLayout inputLayout, TextInputEditText inputEditText, int variant) {
        // The 1 reserves one observable slot, which executeBindings fills with the field's visible
        // flag.
        super(bindingComponent, root, 1);
        this.messageView = messageView;
        this.titleView = titleView;
        this.inputLayout = inputLayout;
        this.inputEditText = inputEditText;
        this.variant = variant;
    }

    /**
     * Binds an inflated row (the lead forms mapper's cases 2 and 3): slots 1 label, 2 input layout,
     * 3 input, 4 message; its text goes back to the field's input.
     */
    public static ComponentFormFieldBinding bind(View view, int variant) {
        Object[] boundViews = mapBindings(null, view, 5, null, null);
        ComponentFormFieldBinding binding = new ComponentFormFieldBinding(null, view, (MaterialTextView) boundViews[4], (AppCompatTextView) boundViews[1], (TextInputLayout) boundViews[2], (TextInputEditText) boundViews[3], variant);
        binding.textChangedListener = new FormFieldTextListener(binding.inputEditText, binding::getUserInput);
        // This value is overwritten at once by invalidateAll, which sets 0x4 so the first pass
        // rebinds everything.
        binding.dirtyFlags = -1L;
        // Clearing the tags that mapBindings read keeps these views from being mapped as binding
        // targets again.
        binding.messageView.setTag(null);
        binding.titleView.setTag(null);
        binding.inputLayout.setTag(null);
        binding.inputEditText.setTag(null);
        ((View) boundViews[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    /** The input holder of the bound field, or null without one. */
    public MutableLiveData<String> getUserInput() {
        // An e-mail field is checked first, and any other non-null field is read as free-form. No
        // field gives null, and the text listener then drops the edit.
        if (viewModel instanceof EmailComponentViewModel) {
            return ((EmailComponentViewModel) viewModel).getUserInput();
        }
        return viewModel == null ? null : ((FreeFormComponentViewModel) viewModel).getUserInput();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (27 != variableId) {
            return false;
        }
        // The cast follows the row's variant, not the value's runtime type.
        this.viewModel = variant == 0 ? (EmailComponentViewModel) variable : (FreeFormComponentViewModel) variable;
        synchronized (this) {
            // 0x2 makes the next pass push the field's label, hint, text, focus listener and error
            // again.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (the visible flag), and only a whole-object change (field id 0), marks 0x1.
        // That bit alone refreshes just the message's visibility.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: earlier bits are dropped because 0x4 already
            // covers every step.
            this.dirtyFlags = 0x4L;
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
            // The flags are read and cleared under the lock, so a change that arrives during this
            // pass queues a new rebind instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseFormField model = this.viewModel;
        String label = null;
        String hint = null;
        String error = null;
        // Label, hint and error are read on every pass but used only when 0x2 or 0x4 is set. A
        // null model leaves all three null.
        if (model instanceof EmailComponentViewModel) {
            EmailComponentViewModel email = (EmailComponentViewModel) model;
            label = email.getLabel();
            hint = email.getInputHint();
            error = email.getInputError();
        } else if (model instanceof FreeFormComponentViewModel) {
            FreeFormComponentViewModel freeForm = (FreeFormComponentViewModel) model;
            label = freeForm.getLabel();
            hint = freeForm.getInputHint();
            error = freeForm.getInputError();
        }
        ObservableBoolean errorShown = model != null ? model.visible : null;
        // Re-registering on each pass moves the slot-0 observer to the current field's flag, or
        // drops it when there is no field, so an old field's flag stops triggering rebinds.
        updateRegistration(0, errorShown);
        // 0x6 is the view-model bit plus the full-rebind bit. For example, dirty 0x1 skips this
        // block, while 0x2 or 0x4 enters it.
        if ((dirty & 0x6L) != 0L) {
            MutableLiveData<String> input = getUserInput();
            TextViewBindingAdapter.setText(this.titleView, label);
            this.inputEditText.setHint(hint);
            // The input shows the holder's current value at bind time; later edits flow the other
            // way, through the text listener.
            TextViewBindingAdapter.setText(this.inputEditText, input != null ? input.getValue() : null);
            ViewBindingAdapters.setFocusListener(this.inputEditText, model != null ? model.focusListener : null);
            TextViewBindingAdapter.setText(this.messageView, error);
        }
        if ((dirty & 0x4L) != 0L) {
            // This is done only on a full rebind, so the watcher is installed once rather than on
            // each field change.
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, this.textChangedListener);
        }
        // This runs on every pass, so a flag change alone updates the visibility; no field or a
        // cleared flag hides the message.
        ViewBindingAdapters.setVisible(this.messageView, errorShown != null && errorShown.get());
    }
}
