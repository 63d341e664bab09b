/*
 * Binds the e-mail sign-in layout to an EmailSignInViewModel, a click listener and two form field
 * states. Every setter and LiveData change callback sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits, re-reads only the view-model LiveData
 * whose bits are set, and updates the submit button, title text, image view and included
 * credential form. Submit clicks reach handleClick through mCallback3, which calls signIn. Every
 * flag access holds the lock on this binding.
 */
package app.databinding.onboarding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.bindingkeys.AuthLayoutIds;
import app.bindingkeys.ViewIds;
import app.handler.ClickHandler;
import app.view.click.IndexedClickListener;
import app.signin.email.EmailSignInViewModel;
import app.ui.components.FormFieldState;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class CredentialSignupBindingImpl extends CredentialButtonBinding implements ClickHandler {

    /**
     * Inside the view at slot 1, the credential-collection layout is bound into slot 5, which the
     * constructor reads as credentialsBinding.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"view_email_credential_collection"}, new int[]{5}, new int[]{AuthLayoutIds.view_email_credential_collection});
        // Views that have ids but no binding tags are looked up by id into slots 6 to 10, so the
        // slot count of 11 must stay above every index here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline_start, 6);
        sViewsWithIds.put(ViewIds.guideline_end, 7);
        sViewsWithIds.put(ViewIds.guideline_bottom, 8);
        sViewsWithIds.put(ViewIds.guideline_top, 9);
        sViewsWithIds.put(ViewIds.tv_title, 10);
    }

    // views
    @NonNull
    public final ImageView mboundView4;
    // listeners
    @NonNull
    public final IndexedClickListener mCallback3;
    // dirty flag
    public long mDirtyFlags = -1L;

    public CredentialSignupBindingImpl(@Nullable View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 11, sIncludes, sViewsWithIds));
    }

    // the view bindings are mapped once and shared with the base constructor
    private CredentialSignupBindingImpl(View root, Object[] bindings) {
        // Slot 3 is the submit button, slot 5 the included form binding and slot 2 the title. A
        // change to the layout's slot order would break these casts.
        super(null, root, (MaterialButton) bindings[3], (AuthFormBindingBase) bindings[5], (MaterialTextView) bindings[2]);
        // Makes the included form a child of this binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.credentialsBinding);
        this.submitButton.setTag(null);
        this.titleView.setTag(null);
        final FrameLayout view0 = (FrameLayout) bindings[0];
        view0.setTag(null);
        final ConstraintLayout view1 = (ConstraintLayout) bindings[1];
        view1.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Ties the root view to this binding, so DataBindingUtil.getBinding on the root finds it.
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(1, 2, this);
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than OR-ing it in. Every mask tested in executeBindings contains 0x100,
     * so all views rebind even though pending bits are dropped. The included form keeps its own
     * flags and is invalidated on its own.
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
     * Still pending if either this binding's bits or the included form's bindings are unapplied.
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
     * Sends each known variable id to its typed setter and returns false for any other id, so a
     * caller can tell the variable is not part of this layout. A value of the wrong type fails its
     * cast.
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
            setViewModel((EmailSignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x10 under the lock that executeBindings takes, notifies id 49 and schedules a
     * rebind. Only the image view's listener uses this value, under mask 0x110.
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
     * Bit 0x20. The included form receives this as its password state under mask 0x120.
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
     * Bit 0x40. The included form receives this as its email state under mask 0x140.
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
     * Bit 0x80 is part of masks 0x181, 0x188 and 0x184. A new view model therefore makes the next
     * pass re-read and re-register all three of its LiveData.
     */
    @Override
    public final void setViewModel(@Nullable EmailSignInViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * Passes the owner on so the included form's LiveData observers follow the same lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        credentialsBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs when the LiveData at an observed slot changes: slot 0 is submit-enabled, 2 is the title
     * and 3 is the e-mail error, while slot 1 sets bit 0x2. Only fieldId 0 marks a bit, and
     * returning true asks the base class for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeEnabledState(fieldId);
            }
            case 1: {
                return onChangeCredentials(fieldId);
            }
            case 2: {
                return onChangeTitle(fieldId);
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
     * Bit 0x1 reruns the enabled read and setEnabled under mask 0x181.
     */
    public final boolean onChangeEnabledState(int fieldId) {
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

    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits are 0x1 submit-enabled, 0x2 slot 1, 0x4 title, 0x8 e-mail error, 0x10 click
     * listener, 0x20 secondary action, 0x40 primary action, 0x80 view model and 0x100 full
     * invalidation.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailSignInViewModel viewModel = this.viewModel;
        int viewModelEmailInputErrorInt0 = 0;
        android.view.View.OnClickListener clickListener = this.clickListener;
        FormFieldState secondaryAction = this.secondaryAction;
        FormFieldState primaryAction = this.primaryAction;
        boolean enabledStateBoolean = false;
        java.lang.Boolean viewModelEmailInputErrorInt0Int1 = null;
        LiveData<java.lang.Boolean> viewModelEmailInputError = null;
        java.lang.Boolean enabledStateIntBoolean = null;
        LiveData<java.lang.Boolean> enabledState = null;
        java.lang.String viewModelPasswordInputInt1Int0 = null;
        LiveData<java.lang.String> title = null;

        // 0x18d joins the full, view-model, error, title and enabled bits, so the view-model reads
        // are skipped when only listeners or actions changed. For example, setClickListener alone
        // leaves 0x10, and 0x10 & 0x18d is 0.
        if ((dirtyFlags & 0x18dL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabledState
                    enabledState = viewModel.getSubmitEnabled();
                }
                // Re-registering slot 0 moves the observer to whatever LiveData the current view
                // model returns, so a replaced model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, enabledState);

                if (enabledState != null) {
                    // read viewModel.enabledState.getValue()
                    enabledStateIntBoolean = enabledState.getValue();
                }
                // With no view model or no value this stays null, unboxes to false and disables
                // the submit button.
                enabledStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabledStateIntBoolean);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailInputError
                    viewModelEmailInputError = viewModel.getEmailInputError();
                }
                updateLiveDataRegistration(3, viewModelEmailInputError);

                if (viewModelEmailInputError != null) {
                    // read viewModel.emailInputError.getValue()
                    viewModelEmailInputErrorInt0Int1 = viewModelEmailInputError.getValue();
                }
                // A null value unboxes to false, which hides the view.
                viewModelEmailInputErrorInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmailInputErrorInt0Int1) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getTitle();
                }
                updateLiveDataRegistration(2, title);

                if (title != null) {
                    // read viewModel.title.getValue()
                    viewModelPasswordInputInt1Int0 = title.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.submitButton.setEnabled(enabledStateBoolean);
        }
        // mCallback3 never changes, so it is attached only on a full invalidation.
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
            TextViewBindingAdapter.setText(this.titleView, viewModelPasswordInputInt1Int0);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The error flag shows the view while true.
            this.titleView.setVisibility(viewModelEmailInputErrorInt0);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView4.setOnClickListener(clickListener);
        }
        // run the included layout's bindings
        executeBindingsOn(credentialsBinding);
    }

    /**
     * Ignores sourceId and the clicked view. The view model is read once into a local so the null
     * check and signIn use the same reference, and with no view model the click does nothing.
     */
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        EmailSignInViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.signIn();
        }
    }
}
