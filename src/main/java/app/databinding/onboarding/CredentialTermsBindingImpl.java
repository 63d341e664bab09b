/*
 * Binds the e-mail sign-up layout to an EmailSignUpViewModel, a click listener and two form field
 * states. Setters and LiveData change callbacks each OR one bit into mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears the bits, re-reads only the flagged view-model
 * LiveData (form validity, general error, progress state) and updates the submit button, title
 * text, image view and included credential form. Submit clicks go through mCallback3 to
 * handleClick, which calls submitSignUp. All flag access holds the lock on this binding.
 */
package app.databinding.onboarding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.bindingkeys.AuthLayoutIds;
import app.bindingkeys.ViewIds;
import app.handler.ClickHandler;
import app.view.click.IndexedClickListener;
import emailsignup.EmailSignUpViewModel;
import app.ui.components.FormFieldState;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class CredentialTermsBindingImpl extends CredentialTermsBindingBase implements ClickHandler {

    /**
     * Inside the view at slot 1, the credential-collection layout is bound into slot 5, which
     * becomes credentialsBinding.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"view_email_credential_collection"}, new int[]{5}, new int[]{AuthLayoutIds.view_email_credential_collection});
        // Views with ids but no binding tags go into slots 6 to 12, so the array size of 13 must
        // exceed every index here. Slot 12 later supplies termsView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline_start, 6);
        sViewsWithIds.put(ViewIds.guideline_end, 7);
        sViewsWithIds.put(ViewIds.guideline_bottom, 8);
        sViewsWithIds.put(ViewIds.guideline_top, 9);
        sViewsWithIds.put(ViewIds.tv_title, 10);
        sViewsWithIds.put(ViewIds.space_bottom, 11);
        sViewsWithIds.put(ViewIds.tv_terms_policy, 12);
    }

    // views
    @NonNull
    public final ImageView mboundView4;
    // listeners
    @NonNull
    public final IndexedClickListener mCallback3;
    // dirty flag
    public long mDirtyFlags = -1L;

    public CredentialTermsBindingImpl(@Nullable View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 13, sIncludes, sViewsWithIds));
    }

    // the view bindings are mapped once and shared with the base constructor
    private CredentialTermsBindingImpl(View root, Object[] bindings) {
        // Slots 3, 5, 2 and 12 are the submit button, included form, title and terms text. These
        // casts depend on the layout's slot order.
        super(null, root, (MaterialButton) bindings[3], (AuthFormBindingBase) bindings[5], (MaterialTextView) bindings[2], (AppCompatTextView) bindings[12]);
        // Makes the included form a child of this binding, so its rebind requests pass through
        // here.
        setContainedBinding(this.credentialsBinding);
        this.submitButton.setTag(null);
        this.titleView.setTag(null);
        final FrameLayout view0 = (FrameLayout) bindings[0];
        view0.setTag(null);
        final ConstraintLayout view1 = (ConstraintLayout) bindings[1];
        view1.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Ties the root view to this binding, so DataBindingUtil.getBinding on the root returns
        // it.
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(1, 2, this);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x100. That bit is in every mask executeBindings tests, so
     * dropping other pending bits loses nothing. The included form's flags are separate and are
     * reset by its own invalidateAll.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        credentialsBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Also pending while the included form has unapplied bindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (credentialsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Unknown ids return false so the caller knows the variable is not part of this layout. Known
     * ids go to the typed setter, and a mistyped value fails its cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (75 == variableId) {
            setSecondaryAction((FormFieldState) variable);
        } else if (31 == variableId) {
            setPrimaryAction((FormFieldState) variable);
        } else if (101 == variableId) {
            setViewModel((EmailSignUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10, read only by the image view's listener under mask 0x110.
     */
    @Override
    public final void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Bit 0x20. Sent to the included form as its password state under mask 0x120.
     */
    @Override
    public final void setSecondaryAction(@Nullable FormFieldState SecondaryAction) {
        this.secondaryAction = SecondaryAction;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * Bit 0x40. Sent to the included form as its email state under mask 0x140.
     */
    @Override
    public final void setPrimaryAction(@Nullable FormFieldState PrimaryAction) {
        this.primaryAction = PrimaryAction;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Bit 0x80 appears in masks 0x181, 0x188 and 0x184. Replacing the view model therefore
     * re-reads and re-registers the form-valid, general-error and progress LiveData.
     */
    @Override
    public final void setViewModel(@Nullable EmailSignUpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * Passes the owner on so the included form observes its LiveData on the same lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        credentialsBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is form validity, 2 is progress state, 3 is general error, and slot 1 sets bit 0x2. A
     * fieldId other than 0 marks nothing and returns false, so no rebind follows.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeFormValid(fieldId);
            }
            case 1: {
                return onChangeCredentials(fieldId);
            }
            case 2: {
                return onChangeViewModelProgressState(fieldId);
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 reruns the validity read and setEnabled under mask 0x181.
     */
    public final boolean onChangeFormValid(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCredentials(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reruns the progress read and the title text under mask 0x184.
     */
    public final boolean onChangeViewModelProgressState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits are 0x1 form valid, 0x2 slot 1, 0x4 progress state, 0x8 general error, 0x10 click
     * listener, 0x20 secondary action, 0x40 primary action, 0x80 view model and 0x100 full
     * invalidation.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means a setter that runs mid-pass
        // leaves new bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailSignUpViewModel viewModel = this.viewModel;
        int viewModelGeneralErrorInt0 = 0;
        FormFieldState primaryAction = this.primaryAction;
        java.lang.String viewModelProgressStateInt1Int0 = null;
        java.lang.Integer viewModelGeneralErrorInt0Int1 = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        FormFieldState secondaryAction = this.secondaryAction;
        LiveData<java.lang.String> title = null;
        boolean formValidBoolean = false;
        LiveData<java.lang.Integer> viewModelGeneralError = null;
        LiveData<java.lang.Boolean> formValid = null;
        java.lang.Boolean formValidIntBoolean = null;

        // Skips every view-model read unless a full, view-model or LiveData bit is set. For
        // example, setPrimaryAction alone gives 0x40, and 0x40 & 0x18d is 0.
        if ((dirtyFlags & 0x18dL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.formValid
                    formValid = viewModel.getFormValid();
                }
                // Each pass points slot 0's observer at the current view model's LiveData, so an
                // old model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, formValid);

                if (formValid != null) {
                    // read viewModel.formValid.getValue()
                    formValidIntBoolean = formValid.getValue();
                }
                // A null view model or unset value unboxes to false, so the submit button stays
                // disabled.
                formValidBoolean = androidx.databinding.ViewDataBinding.safeUnbox(formValidIntBoolean);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.generalError
                    viewModelGeneralError = viewModel.getGeneralError();
                }
                updateLiveDataRegistration(3, viewModelGeneralError);

                if (viewModelGeneralError != null) {
                    // read viewModel.generalError.getValue()
                    viewModelGeneralErrorInt0Int1 = viewModelGeneralError.getValue();
                }
                // A null Integer unboxes to 0.
                viewModelGeneralErrorInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGeneralErrorInt0Int1);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressState
                    title = viewModel.getProgressState();
                }
                updateLiveDataRegistration(2, title);

                if (title != null) {
                    // read viewModel.progressState.getValue()
                    viewModelProgressStateInt1Int0 = title.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.submitButton.setEnabled(formValidBoolean);
        }
        // The callback is final, so it is set only on full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            this.submitButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.credentialsBinding.setEmailViewModel(primaryAction);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.credentialsBinding.setPasswordViewModel(secondaryAction);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelProgressStateInt1Int0);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.titleView.setVisibility(viewModelGeneralErrorInt0);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView4.setOnClickListener(clickListener);
        }
        // run the included layout's bindings
        executeBindingsOn(credentialsBinding);
    }

    /**
     * Both arguments are unused. The view model is copied to a local so the check and submitSignUp
     * use one reference, and with none set the click does nothing.
     */
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        EmailSignUpViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitSignUp();
        }
    }
}
