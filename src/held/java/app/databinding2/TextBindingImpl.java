/*
 * Binds one text view for one of several layouts, chosen once by mTemplateId, to a plain string, a
 * gap fill view model, a drag and drop option view model or an info view model. Setting a variable
 * stores the model, ORs a template-specific bit into dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and pushes only the values they cover into the
 * view. The gap fill and drag and drop templates observe a LiveData in slot 0, and onFieldChange
 * marks bit 0x1 when its value changes. Every read and write of dirtyFlags happens under
 * synchronized(this).
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import app.dragdrop.DragAndDropOptionViewModel;
import app.gapfill.GapFillData;
import app.gapfill.GapFillViewModel;
import app.talbefen.FocusChangeListener;
import app.talbefen.InfoComponentViewModel;

import com.valviren.features.languagetest.templatecomponents.gapfill.GapFillTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import loader.ViewBindingAdapters;

// One binding class shared by several layouts: 0 plain text, 1 gap fill text,
// 2 selectable drag and drop option, any other value info text with focus listener.
public final class TextBindingImpl extends androidx.databinding.ViewDataBinding {

    /**
     * Chooses which layout behaviour every override runs; it is fixed at construction.
     */
    public final int mTemplateId;
    /**
     * Bit mask of pending work whose bits differ per template; for gap fill, 0x1 means the flow
     * value changed, 0x2 a new model and 0x4 a full rebind.
     */
    public long dirtyFlags;
    // The bound view, except for template 2 where it holds the view model
    public Object mView;
    // The bound value or view model, except for template 2 where it holds the bound view
    public Object mModel;

    /**
     * Puts the text view in mView, where template 0 and the info text expect it, and gives super
     * zero observable slots; dirtyFlags starts at zero, so nothing binds until a variable is set
     * or invalidateAll runs.
     */
    public TextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView textView, int templateId) {
        super(bindingComponent, root, 0);
        this.mTemplateId = templateId;
        this.mView = textView;
    }

    /**
     * Copies and clears the flags under the lock, so a bit set after this point is kept for the
     * next pass instead of being wiped.
     */
    private void bindFeedbackText() {
        long DIRTY = 0;
        synchronized (this) {
            DIRTY = dirtyFlags;
            dirtyFlags = 0;
        }
        String text = (String) mModel;
        // 0x3 is the text bit or the full rebind bit 0x2.
        if ((DIRTY & 0x3L) != 0) {
            TextViewBindingAdapter.setText((TextView) mView, text);
        }
    }

    /**
     * Reads model.gapFillFlow again on each pass and registers it in slot 0 before reading its
     * value; after a model swap, the observed LiveData is always the one whose value is shown.
     */
    private void bindGapFillText() {
        long DIRTY = 0;
        synchronized (this) {
            DIRTY = dirtyFlags;
            dirtyFlags = 0;
        }
        GapFillViewModel model = (GapFillViewModel) mModel;
        LiveData gapFillFlow = null;
        GapFillData gapFillFlowValue = null;
        // 0x7 includes flow change 0x1, model 0x2 and rebind 0x4.
        if ((DIRTY & 0x7L) != 0) {
            if (model != null) {
                gapFillFlow = model.gapFillFlow;
            }
            updateLiveDataRegistration(0, gapFillFlow);
            if (gapFillFlow != null) {
                // A null model or flow leaves gapFillFlowValue null, and that null is passed to
                // setGapFillData.
                gapFillFlowValue = (GapFillData) gapFillFlow.d();
            }
        }
        if ((DIRTY & 0x7L) != 0) {
            ((GapFillTextView) mView).setGapFillData(gapFillFlowValue);
        }
    }

    /**
     * Example: a selection change sets only 0x1, and 0x1 & 0x7 is nonzero, so the selected state
     * updates; 0x1 & 0x6 is zero, so setText is skipped. A new model sets 0x2, which updates both.
     */
    private void bindSelectedText() {
        long DIRTY = 0;
        synchronized (this) {
            DIRTY = dirtyFlags;
            dirtyFlags = 0;
        }
        DragAndDropOptionViewModel viewModel = (DragAndDropOptionViewModel) mView;
        boolean selected = false;
        String viewModelText = null;
        if ((DIRTY & 0x7L) != 0) {
            LiveData selection = null;
            if (viewModel != null) {
                selection = viewModel.selection;
            }
            updateLiveDataRegistration(0, selection);
            // safeUnbox turns a missing LiveData or a null value into false, so the view shows as
            // not selected.
            selected = androidx.databinding.ViewDataBinding.safeUnbox(selection != null ? (Boolean) selection.d() : null);
            // Text is static on the model, so a selection change alone, 0x1, does not reset it.
            if ((DIRTY & 0x6L) != 0 && viewModel != null) {
                viewModelText = viewModel.text;
            }
        }
        if ((DIRTY & 0x7L) != 0) {
            ((AppCompatTextView) mModel).setSelected(selected);
        }
        if ((DIRTY & 0x6L) != 0) {
            TextViewBindingAdapter.setText((AppCompatTextView) mModel, viewModelText);
        }
    }

    /**
     * Each of the three pending checks treats any nonzero bit as pending work, whatever the
     * template.
     */
    private boolean hasPendingTextBinding() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean hasPendingGapFillModelBinding() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean hasPendingSelectedBinding() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns instead of ORing, so all other bits are replaced; 0x2 & 0x3 is nonzero, so the next
     * pass sets the text.
     */
    private void requestTextRebind() {
        synchronized (this) {
            // Template 0 uses 0x2 as its rebind bit, while templates 1 and 2 use 0x4.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * 0x4 falls inside the 0x7 mask, so the next pass registers the flow again and pushes its
     * current value.
     */
    private void requestModelRebind() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * 0x4 falls inside both 0x7 and 0x6, so the next pass refreshes both the selected state and
     * the text.
     */
    private void requestSelectedRebind() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only field id 0 on observable slot 0 marks the selection as changed; the return value
     * reports whether anything became dirty.
     */
    private boolean onChangeSelectedModelSelectionValue(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Accepts only variable id 15 and returns false for any other id, so setVariable reports the
     * variable as unhandled; a non-String value fails the cast.
     */
    private boolean setFeedbackText(int variableId, Object variable) {
        boolean handled;
        if (15 == variableId) {
            mModel = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(15);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Sets the model bit 0x2, which makes the next pass look up the new model's flow and register
     * it.
     */
    private boolean setGapFillModel(int variableId, Object variable) {
        boolean handled;
        if (15 == variableId) {
            mModel = (GapFillViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(15);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    private boolean setSelectedModel(int variableId, Object variable) {
        boolean handled;
        // Bit 0x2 falls in both the 0x7 and 0x6 masks, so a new model refreshes the selected state
        // and the text.
        if (44 == variableId) {
            // Template 2 stores the view model in mView, so executeBindings() casts the fields in swapped roles.
            mView = (DragAndDropOptionViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(44);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Any template id other than 0, 1 or 2 falls through to the info text handling below.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (mTemplateId) {
            case 0: {
                return setFeedbackText(variableId, variable);
            }
            case 1: {
                return setGapFillModel(variableId, variable);
            }
            case 2: {
                return setSelectedModel(variableId, variable);
            }
        }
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

    /**
     * Template ids other than 0 to 2 reach the info text pass, where 0x1 marks a new model and 0x2
     * a rebind.
     */
    @Override
    public final void executeBindings() {
        switch (mTemplateId) {
            case 0: {
                bindFeedbackText();
                return;
            }
            case 1: {
                bindGapFillText();
                return;
            }
            case 2: {
                bindSelectedText();
                return;
            }
        }
        long DIRTY = 0;
        synchronized (this) {
            DIRTY = dirtyFlags;
            dirtyFlags = 0;
        }
        InfoComponentViewModel model = (InfoComponentViewModel) mModel;
        FocusChangeListener modelFocusListener = null;
        String modelText = null;
        if ((DIRTY & 0x3L) != 0) {
            if (model != null) {
                modelText = model.text;
                modelFocusListener = model.focusListener;
            }
        }
        if ((DIRTY & 0x3L) != 0) {
            // Sets the focus listener and the text together; a null model passes null for both.
            ViewBindingAdapters.bindFocusListener((AppCompatTextView) mView, modelFocusListener);
            TextViewBindingAdapter.setText((AppCompatTextView) mView, modelText);
        }
    }

    /**
     * Dispatches to the template's check; the info text case uses the same test of any nonzero
     * bit.
     */
    @Override
    public final boolean hasPendingBindings() {
        switch (mTemplateId) {
            case 0: {
                return hasPendingTextBinding();
            }
            case 1: {
                return hasPendingGapFillModelBinding();
            }
            case 2: {
                return hasPendingSelectedBinding();
            }
        }
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Info text uses 0x2 as its rebind bit, which lies inside its 0x3 mask.
     */
    @Override
    public final void invalidateAll() {
        switch (mTemplateId) {
            case 0: {
                requestTextRebind();
                return;
            }
            case 1: {
                requestModelRebind();
                return;
            }
            case 2: {
                requestSelectedRebind();
                return;
            }
        }
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * For template 1, only field id 0 on slot 0, the gap fill flow, sets 0x1; other ids return
     * false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (mTemplateId) {
            // Plain text observes nothing, so every change notification is ignored.
            case 0: {
                return false;
            }
            case 1: {
                boolean changed = false;
                if (localFieldId == 0) {
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x1L;
                            changed = true;
                        }
                    }
                }
                return changed;
            }
            case 2: {
                return onChangeSelectedModelSelectionValue(localFieldId, fieldId, object);
            }
        }
        // Info text registers no observable, so it never marks itself dirty from a field change.
        return false;
    }

    /**
     * mapBindings collects the tagged views under root into an array of one entry, which the
     * private constructor reads at index 0.
     */
    public TextBindingImpl(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private TextBindingImpl(View root, Object[] bindings) {
        // Inflated from a root, this constructor always builds template 2 with one observable slot
        // and the text view at slot 0.
        super(null, root, 1);
        this.mTemplateId = 2;
        // Set after super, all bits dirty, until invalidateAll() replaces them with 0x4.
        this.dirtyFlags = 0xffffffffffffffffL;
        // The text view goes into mModel because template 2 keeps the view model in mView.
        View textView = (AppCompatTextView) bindings[0];
        this.mModel = textView;
        textView.setTag(null);

        // Links the root view to this binding so it can be looked up from the root later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Gap fill constructor; dirtyFlags starts at zero, so the first pass waits until setVariable
     * or invalidateAll runs.
     */
    public TextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, GapFillTextView gapFillText) {
        // The gap fill template needs one slot for its flow LiveData.
        super(bindingComponent, root, 1);
        this.mTemplateId = 1;
        this.mView = gapFillText;
    }

}
