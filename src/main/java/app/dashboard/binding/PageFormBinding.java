/*
 * Binds a CreateScoredViewModel to a form inside a ViewFlipper. A page number picks the flipper's
 * shown child, three String LiveData fill a text field and two drop-downs, and the button and each
 * field get listeners. setViewModel and the four LiveData change callbacks each set their own
 * dirty bit and request a rebind. executeBindings then re-reads, re-registers and applies only the
 * values whose bits are set. Because the LiveData are watched as local fields 0 to 3, a value
 * posted by the view model triggers a pass without any setter call.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import adapters.ExternalLinkOpener;
import click.ClickCallback;
import developeroptions.CreateScoredViewModel;
import ui.toggle.OnVoucherActionListener;
import templates.TemplateLayoutListener;
import textbinding.TextBindingAdapter;

public final class PageFormBinding extends FormBaseBinding implements OnVoucherActionListener {

    /**
     * Maps view ids from the layout to slots 5 to 7 of the array mapBindings fills, so those views
     * are found without binding tags.
     */
    public static final SparseIntArray VIEW_IDS =
            new SparseIntArray();

    /**
     * Held here because FormBaseBinding has no field for the ViewFlipper, which is the root in
     * slot 0.
     */
    public final ViewFlipper flipper;
    static {
        VIEW_IDS.put(2131363137, 5);
        VIEW_IDS.put(2131363135, 6);
        VIEW_IDS.put(2131362311, 7);
    }

    public final ClickCallback clickHandler;

    public final TemplateLayoutListener onPrimaryListener;

    public final TemplateLayoutListener onSecondaryListener;

    public final TemplateLayoutListener onTertiaryListener;

    /**
     * Bit 1 is the page LiveData, 2 the first text, 4 the second text, 8 the third text, 0x10 the
     * view model and 0x20 a full refresh. The constructor's invalidateAll replaces this starting
     * value with 0x20.
     */
    public long pendingFlags = -1L;

    public PageFormBinding(View root) {
        // Uses eight slots: 0 to 4 hold the tagged views used below, and 5 to 7 hold the views
        // found through VIEW_IDS.
        this(root,
                mapBindings(null, root, 8, null, VIEW_IDS)
        );
    }

    private PageFormBinding(View root,
            Object[] bindings) {
        super(null, root,
                ((MaterialButton) bindings[2])
                ,((AppCompatEditText) bindings[1])
                ,((AutoCompleteTextView) bindings[4])
                ,((AutoCompleteTextView) bindings[3])
        );
        // Each listener gets this binding and its own number, and executeBindings attaches each
        // one to one field.
        onPrimaryListener = new TemplateLayoutListener(this, 23);
        onSecondaryListener = new TemplateLayoutListener(this, 25);
        onTertiaryListener = new TemplateLayoutListener(this, 27);

        this.button.setTag(null);
        this.textField.setTag(null);
        this.flipper = (ViewFlipper) bindings[0];
        this.flipper.setTag(null);
        this.dropdownOne.setTag(null);
        this.dropdownTwo.setTag(null);
        setRootTag(root);
        // listeners
        clickHandler = new ClickCallback(this, 1);
        // The first pass sees only bit 0x20, which every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public final void onAction(int sourceId, View view) {
        // localize variables for thread safety
        CreateScoredViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked, so every source leads to the same call. Without a view model
        // nothing happens.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.createMockSitting();
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (103 == variableId) {
            setViewModel((CreateScoredViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a change flagged during this pass is kept for
            // the next one.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        Integer viewModelPageLiveData = null;
        String viewModelFirstTextLiveData = null;
        String viewModelSecondTextLiveData = null;
        int viewModelPageLiveDataJavaLangObjectNullViewModelPageLiveDataViewModelPageLiveDataGetValueInt = 0;
        LiveData viewModelPageLiveData0 = null;
        CreateScoredViewModel viewModel = this.viewModel;
        LiveData viewModelFirstTextLiveData0 = null;
        LiveData viewModelSecondTextLiveData0 = null;
        LiveData viewModelThirdTextLiveData = null;
        String viewModelThirdTextLiveDataGetValue = null;
        // 0x3f is any of the six bits. With none set, every read below is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is page LiveData, view model or full refresh. A new view model may return a
            // different LiveData object, so it is looked up again.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageLiveData
                    viewModelPageLiveData0 = viewModel.getLoadingState();
                }
                // Re-registering local field 0 moves the observer to this LiveData, or drops it
                // when null. Later values then arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelPageLiveData0);

                // read viewModel.pageLiveData.getValue()
                viewModelPageLiveData = (viewModelPageLiveData0 != null) ? (Integer) viewModelPageLiveData0.getValue() : null;
                // safeUnbox gives 0 for a null Integer. With no view model or no value the flipper
                // shows child 0; a value of 2 shows child 2.
                viewModelPageLiveDataJavaLangObjectNullViewModelPageLiveDataViewModelPageLiveDataGetValueInt = ViewDataBinding.safeUnbox(viewModelPageLiveData);
            }
            // 0x32 is first text, view model or full refresh. Local field 1 watches this LiveData.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstTextLiveData
                    viewModelFirstTextLiveData0 = viewModel.getAssessmentTypeInput();
                }
                updateLiveDataRegistration(1, viewModelFirstTextLiveData0);

                if (viewModelFirstTextLiveData0 != null) {
                    // read viewModel.firstTextLiveData.getValue()
                    viewModelFirstTextLiveData = (String) viewModelFirstTextLiveData0.getValue();
                }
            }
            // 0x34 is second text, view model or full refresh. Local field 2 watches this
            // LiveData.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondTextLiveData
                    viewModelSecondTextLiveData0 = viewModel.getSecurityModeInput();
                }
                updateLiveDataRegistration(2, viewModelSecondTextLiveData0);

                if (viewModelSecondTextLiveData0 != null) {
                    // read viewModel.secondTextLiveData.getValue()
                    viewModelSecondTextLiveData = (String) viewModelSecondTextLiveData0.getValue();
                }
            }
            // 0x38 is third text, view model or full refresh. Local field 3 watches this LiveData.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.thirdTextLiveData
                    viewModelThirdTextLiveData = viewModel.getSittingCountInput();
                }
                updateLiveDataRegistration(3, viewModelThirdTextLiveData);

                if (viewModelThirdTextLiveData != null) {
                    // read viewModel.thirdTextLiveData.getValue()
                    viewModelThirdTextLiveDataGetValue = (String) viewModelThirdTextLiveData.getValue();
                }
            }
        }
        // Listeners are attached only on a full refresh, since they do not change between passes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(clickHandler);
            TextBindingAdapter.setTextFieldState(this.textField, null, onPrimaryListener);
            TextBindingAdapter.setTextFieldState(this.dropdownOne, null, onSecondaryListener);
            TextBindingAdapter.setTextFieldState(this.dropdownTwo, null, onTertiaryListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The third text LiveData feeds the plain text field. A missing value is passed on as
            // null.
            TextBindingAdapter.setText(this.textField, viewModelThirdTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ExternalLinkOpener.setDisplayedChild(this.flipper, viewModelPageLiveDataJavaLangObjectNullViewModelPageLiveDataViewModelPageLiveDataGetValueInt);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The first text goes to dropdownOne, the view the constructor took from slot 4.
            TextBindingAdapter.setText(this.dropdownOne, viewModelFirstTextLiveData);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The second text goes to dropdownTwo, the view from slot 3.
            TextBindingAdapter.setText(this.dropdownTwo, viewModelSecondTextLiveData);
        }
    }

    @Override
    public final void setViewModel(CreateScoredViewModel variable) {
        // Bit 0x10 is in all four read masks but not in 0x20. Flags of 0x10 therefore re-read and
        // re-register every LiveData while leaving the listeners in place.
        this.viewModel = variable;
        synchronized(this) {
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(103);
        requestRebind();
    }

    /**
     * Handles local field 2. fieldId 0 signals a new value and sets bit 4, so only dropdownTwo is
     * refreshed.
     */
    public final boolean onChangeSecondLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 1. Bit 2 refreshes dropdownOne alone.
     */
    public final boolean onChangeFirstLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 0. Bit 1 re-reads the page number and switches the flipper's child.
     */
    public final boolean onChangePageLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own flags, since it holds no included bindings.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 on its own selects every update step, so any pending bits replaced here are
                // still applied.
                pendingFlags = 0x20L;
        }
            requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Dispatches by local field slot as registered in executeBindings: 0 page, 1 first
            // text, 2 second text, 3 third text. An unknown slot returns false.
            switch (localFieldId) {
                case 0 :
                    return onChangePageLiveData(fieldId);
                case 1 :
                    return onChangeFirstLiveData(fieldId);
                case 2 :
                    return onChangeSecondLiveData(fieldId);
                case 3 :
                    // Slot 3 sets bit 8, so only the plain text field is refreshed.
                    if (fieldId == 0) {
                        synchronized(this) {
                            pendingFlags |= 8L;
                        }
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
    }
}
