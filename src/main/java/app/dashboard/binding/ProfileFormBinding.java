/*
 * Binds a CreateSittingLocalViewModel to a form with a text field, three drop-down fields and a
 * submit button. Each of four String LiveData from the view model is watched as a local field, and
 * a change to one sets its own dirty bit. executeBindings re-reads only those values and writes
 * them into their views, while setViewModel sets a bit that re-reads all four. Listeners are
 * attached only on a full refresh, and onAction calls submit when a view model is present.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import actions.ActionListener;
import click.ClickCallback;
import developeroptions.CreateSittingLocalViewModel;
import ui.toggle.OnVoucherActionListener;
import paths.PathBuilder;
import services.ServiceContext;
import views.ViewCallback;
import textbinding.TextBindingAdapter;

public final class ProfileFormBinding extends CreateSittingLocalDialogBinding implements OnVoucherActionListener {

    /**
     * Places views with these ids into slots 6 to 8 of the mapBindings array, so they are found
     * without binding tags.
     */
    public static final SparseIntArray VIEW_IDS =
            new SparseIntArray();

    static {
        VIEW_IDS.put(2131363136, 6);
        VIEW_IDS.put(2131363134, 7);
        VIEW_IDS.put(2131363137, 8);
    }

    public final ClickCallback clickHandler;

    public final ActionListener onPrimaryListener;

    public final ServiceContext onSecondaryListener;

    public final PathBuilder onTertiaryListener;

    public final ViewCallback onQuaternaryListener;

    /**
     * Bit 1 is the skill input, 2 the type input, 4 the count input, 8 the category input, 0x10
     * the view model and 0x20 a full refresh. The constructor's invalidateAll replaces this
     * starting value with 0x20.
     */
    public long pendingFlags = -1L;

    public ProfileFormBinding(View root) {
        // Uses nine slots: 0 is the ConstraintLayout root, 1 to 5 are the tagged field and button
        // views, and 6 to 8 are the views from VIEW_IDS.
        this(root,
                mapBindings(null, root, 9, null, VIEW_IDS)
        );
    }

    private ProfileFormBinding(View root,
            Object[] bindings) {
        super(null, root,
                ((MaterialButton) bindings[2])
                , ((AppCompatEditText) bindings[1])
                , ((AutoCompleteTextView) bindings[4])
                , ((AutoCompleteTextView) bindings[3])
                , ((AutoCompleteTextView) bindings[5])
        );
        // Each listener is built from this binding and a number, and executeBindings attaches each
        // to one editable field.
        onPrimaryListener = new ActionListener(this, 23);
        onSecondaryListener = new ServiceContext(this, 19);
        onTertiaryListener = new PathBuilder(this, 22);
        onQuaternaryListener = new ViewCallback(this, 22);

        this.button.setTag(null);
        this.textField.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.dropdownOne.setTag(null);
        this.dropdownTwo.setTag(null);
        this.dropdownThree.setTag(null);
        setRootTag(root);
        // listeners
        clickHandler = new ClickCallback(this, 1);
        // Leaves only bit 0x20, which every mask in executeBindings includes, so the first pass
        // does everything.
        invalidateAll();
    }

    @Override
    public final void onAction(int sourceId, View view) {
        // localize variables for thread safety
        CreateSittingLocalViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Every source id leads to submit. Nothing happens while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submit();
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (102 == variableId) {
            setViewModel((CreateSittingLocalViewModel) variable);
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
            // Taken and cleared atomically, so a bit set mid-pass triggers another pass instead of
            // being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        String viewModelFirstTextLiveData = null;
        String viewModelSecondTextLiveData = null;
        String viewModelThirdTextLiveData = null;
        String viewModelFourthTextLiveData = null;
        LiveData viewModelFirstTextLiveData0 = null;
        CreateSittingLocalViewModel viewModel = this.viewModel;
        LiveData viewModelSecondTextLiveData0 = null;
        LiveData viewModelThirdTextLiveData0 = null;
        LiveData viewModelFourthTextLiveData0 = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 means the skill input changed, the view model was replaced, or a full refresh
            // was asked for. The LiveData is fetched again because a new view model may return a
            // different one.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstTextLiveData
                    viewModelFirstTextLiveData0 = viewModel.getSkillInput();
                }
                // Local field 0 now observes this LiveData, or nothing when it is null. Its
                // changes arrive in onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelFirstTextLiveData0);

                if (viewModelFirstTextLiveData0 != null) {
                    // read viewModel.firstTextLiveData.getValue()
                    viewModelFirstTextLiveData = (String) viewModelFirstTextLiveData0.getValue();
                }
            }
            // 0x32 is the type input, watched as local field 1.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondTextLiveData
                    viewModelSecondTextLiveData0 = viewModel.getTypeInput();
                }
                updateLiveDataRegistration(1, viewModelSecondTextLiveData0);

                if (viewModelSecondTextLiveData0 != null) {
                    // read viewModel.secondTextLiveData.getValue()
                    viewModelSecondTextLiveData = (String) viewModelSecondTextLiveData0.getValue();
                }
            }
            // 0x34 is the count input, watched as local field 2.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.thirdTextLiveData
                    viewModelThirdTextLiveData0 = viewModel.getCountInput();
                }
                updateLiveDataRegistration(2, viewModelThirdTextLiveData0);

                if (viewModelThirdTextLiveData0 != null) {
                    // read viewModel.thirdTextLiveData.getValue()
                    viewModelThirdTextLiveData = (String) viewModelThirdTextLiveData0.getValue();
                }
            }
            // 0x38 is the category input, watched as local field 3.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fourthTextLiveData
                    viewModelFourthTextLiveData0 = viewModel.getCategoryInput();
                }
                updateLiveDataRegistration(3, viewModelFourthTextLiveData0);

                if (viewModelFourthTextLiveData0 != null) {
                    // read viewModel.fourthTextLiveData.getValue()
                    viewModelFourthTextLiveData = (String) viewModelFourthTextLiveData0.getValue();
                }
            }
        }
        // Listeners do not change between passes, so they are set only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(clickHandler);
            TextBindingAdapter.setTextFieldState(this.textField, null, onPrimaryListener);
            TextBindingAdapter.setTextFieldState(this.dropdownOne, null, onSecondaryListener);
            TextBindingAdapter.setTextFieldState(this.dropdownTwo, null, onTertiaryListener);
            TextBindingAdapter.setTextFieldState(this.dropdownThree, null, onQuaternaryListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The count input, bit 4, fills the plain text field. The other inputs do not go to
            // views in input order, as the next three checks show.
            TextBindingAdapter.setText(this.textField, viewModelThirdTextLiveData);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The category input, bit 8, fills dropdownOne, the view taken from slot 4.
            TextBindingAdapter.setText(this.dropdownOne, viewModelFourthTextLiveData);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The type input, bit 2, fills dropdownTwo, the view taken from slot 3.
            TextBindingAdapter.setText(this.dropdownTwo, viewModelSecondTextLiveData);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The skill input, bit 1, fills dropdownThree, the view from slot 5. For example, a
            // new skill value sets only bit 1, so only this view is touched.
            TextBindingAdapter.setText(this.dropdownThree, viewModelFirstTextLiveData);
        }
    }

    @Override
    public final void setViewModel(CreateSittingLocalViewModel variable) {
        // Bit 0x10 is in each of the four read masks but not in 0x20. A new view model therefore
        // re-reads and re-registers all inputs without reattaching listeners.
        this.viewModel = variable;
        synchronized(this) {
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(102);
        requestRebind();
    }

    /**
     * Handles local field 0, the skill input. fieldId 0 signals a new value and sets bit 1.
     */
    public final boolean onChangeFirstLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 2, the count input, and sets bit 4.
     */
    public final boolean onChangeThirdLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 1, the type input, and sets bit 2.
     */
    public final boolean onChangeSecondLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 alone selects every step, so replacing other pending bits loses no update.
                pendingFlags = 0x20L;
        }
            requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Routes by local field slot as registered in executeBindings. Slot 3 is handled
            // inline, and unknown slots return false.
            switch (localFieldId) {
                case 0 :
                    return onChangeFirstLiveData(fieldId);
                case 1 :
                    return onChangeSecondLiveData(fieldId);
                case 2 :
                    return onChangeThirdLiveData(fieldId);
                case 3 :
                    if (fieldId == 0) {
                        synchronized(this) {
                            // Slot 3 is the category input. Bit 8 refreshes dropdownOne only.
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
