/*
 * Binds the forgot-password form: three buttons, a ViewFlipper and an included input-field
 * binding, driven by five variables and three LiveData values from ForgotPasswordViewModel. Each
 * setter stores its value, sets one dirty bit and requests a rebind, and LiveData changes reach
 * onFieldChange and set bits 0 to 2. executeBindings takes and clears all bits under the lock. It
 * re-reads only the LiveData whose bits are set, updates the affected views, and then runs the
 * included binding. setLifecycleOwner, invalidateAll and hasPendingBindings also forward to the
 * included binding so the two stay in step.
 */
package app.databinding.onboarding;

import adapters.ExternalLinkOpener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;


import app.bindingkeys.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.components.FormFieldState;

import app.country.LayoutIds;

import app.defaults.ForgotPasswordViewModel;

import app.bindings.imagebutton.InputFieldBinding;

import loader.ViewBindingAdapters;

public final class FlipperBinding extends FlipperBindingBase {
    /**
     * The view_boxed_text_input layout included inside slot 2 gets its binding placed in slot 6 of
     * the ten mapped slots.
     */
    public static final IncludedLayouts INCLUDES;
    public long dirtyFlags;
    /**
     * Views without binding tags are found by id and put in slots 7 to 9.
     */
    public static final SparseIntArray VIEW_IDS;
    public final InputFieldBinding includedInput;

    static {
        (INCLUDES = new IncludedLayouts(10)).setIncludes(2, new String[] { "view_boxed_text_input" }, new int[] { 6 }, new int[] { LayoutIds.view_boxed_text_input });
        (VIEW_IDS = new SparseIntArray()).put(ViewIds.tv_title, 7);
        FlipperBinding.VIEW_IDS.put(ViewIds.tv_body, 8);
        FlipperBinding.VIEW_IDS.put(ViewIds.tv_email_label, 9);
    }

    public FlipperBinding(final View view) {
        // mapBindings returns the ten slots that the private constructor reads by index.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 10, FlipperBinding.INCLUDES, FlipperBinding.VIEW_IDS));
    }

    private FlipperBinding(final View view, final Object[] array) {
        super(null, view, (MaterialButton)array[4], (MaterialButton)array[3], (MaterialButton)array[5], (ViewFlipper)array[1]);
        // Replaced by 256 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1L;
        final MaterialTextView materialTextView = (MaterialTextView)array[8];
        final MaterialTextView materialTextView2 = (MaterialTextView)array[9];
        final MaterialTextView materialTextView3 = (MaterialTextView)array[7];
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.flipper.setTag(null);
        ((LinearLayout)array[0]).setTag(null);
        ((LinearLayout)array[2]).setTag(null);
        // Slot 6 holds the included layout's binding. Registering it as contained sends its rebind
        // requests through this binding.
        this.includedInput = (InputFieldBinding)array[6];
        final InputFieldBinding includedInput = this.includedInput;
        if (includedInput != null) {
            setContainedBinding(includedInput);
        }
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so that any LiveData it observes follows
        // this lifecycle.
        this.includedInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Only these five ids are accepted; any other id returns false and leaves every field
        // unchanged.
        if (52 == n) {
            this.setThirdClickListener((View.OnClickListener)o);
        }
        else if (32 == n) {
            this.setItem((FormFieldState)o);
        }
        else if (70 == n) {
            this.setFirstClickListener((View.OnClickListener)o);
        }
        else if (56 == n) {
            this.setSecondClickListener((View.OnClickListener)o);
        }
        else {
            if (101 != n) {
                return false;
            }
            this.setViewModel((ForgotPasswordViewModel)o);
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        // Bits 0-2 track the view model's live data, bits 3-7 the bound variables, bit 8 a full rebind.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener thirdClickListener = this.thirdClickListener;
        final FormFieldState item = this.item;
        final View.OnClickListener firstClickListener = this.firstClickListener;
        final View.OnClickListener secondClickListener = this.secondClickListener;
        final ForgotPasswordViewModel viewModel = this.viewModel;
        // n, n2, n3 and n4 each pair one variable's bit (3, 4, 5, 6) with the full-rebind bit 8.
        final long n = dirtyFlags & 0x108L;
        final long n2 = dirtyFlags & 0x110L;
        final long n3 = dirtyFlags & 0x120L;
        final long n4 = dirtyFlags & 0x140L;
        boolean x;
        int m;
        boolean x3;
        // 0x187 covers bits 0 to 2, the view model bit 7 and bit 8. When none of them is set, no
        // LiveData is read, and the three defaults below are never applied because each view
        // update checks its own narrower mask.
        if ((dirtyFlags & 0x187L) != 0x0L) {
            // A new view model or a full rebind re-reads all three LiveData, whereas a single
            // LiveData change re-reads only its own. Registration slot 0 ties
            // isCreateAccountVisible to bit 0.
            if ((dirtyFlags & 0x181L) != 0x0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isCreateAccountVisible();
                }
                else {
                    liveData = null;
                }
                // Registering a null LiveData drops any previous observer in slot 0, so clearing
                // the view model stops its updates.
                this.updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null value into false, so setVisible gets false until the
                // LiveData holds true.
                x = androidx.databinding.ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            }
            else {
                x = false;
            }
            if ((dirtyFlags & 0x182L) != 0x0L) {
                LiveData liveData3;
                if (viewModel != null) {
                    liveData3 = viewModel.getUiState();
                }
                else {
                    liveData3 = null;
                }
                this.updateLiveDataRegistration(1, liveData3);
                // A null Integer becomes 0; for example, an unset uiState passes 0 to
                // setDisplayedChild.
                m = androidx.databinding.ViewDataBinding.safeUnbox(liveData3 != null ? (Integer)liveData3.getValue() : null);
            }
            else {
                m = 0;
            }
            if ((dirtyFlags & 0x184L) != 0x0L) {
                LiveData liveData2;
                if (viewModel != null) {
                    liveData2 = viewModel.getMappedUiState();
                }
                else {
                    liveData2 = null;
                }
                this.updateLiveDataRegistration(2, liveData2);
                // Becomes the secondary button's enabled state; null becomes false, so the button
                // stays disabled until the mapped state emits true.
                x3 = androidx.databinding.ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean)liveData2.getValue() : null);
            }
            else {
                x3 = false;
            }
        }
        else {
            m = 0;
            x = false;
            x3 = false;
        }
        if (n != 0x0L) {
            // The listener names do not follow the button order: the third listener goes on
            // primaryButton, the first on secondaryButton and the second on tertiaryButton.
            this.primaryButton.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0x184L) != 0x0L) {
            this.secondaryButton.setEnabled(x3);
        }
        if (n3 != 0x0L) {
            this.secondaryButton.setOnClickListener(firstClickListener);
        }
        if (n4 != 0x0L) {
            this.tertiaryButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0x0L) {
            ViewBindingAdapters.setVisible(this.tertiaryButton, x);
        }
        if ((dirtyFlags & 0x182L) != 0x0L) {
            ExternalLinkOpener.setDisplayedChild(this.flipper, m);
        }
        if (n2 != 0x0L) {
            // The form field state is handed to the included binding, whose own pass applies it in
            // the call below.
            this.includedInput.setViewModel(item);
        }
        // Runs the included binding's pending work in this same pass, after its view model may
        // have changed above.
        executeBindingsOn(this.includedInput);
    }

    @Override
    public final void setItem(final FormFieldState item) {
        this.item = item;
        synchronized (this) {
            // Bit 4 is read through mask 0x110, which passes the item to the included binding.
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(32);
        this.requestRebind();
    }

    @Override
    public final void setThirdClickListener(final View.OnClickListener thirdClickListener) {
        this.thirdClickListener = thirdClickListener;
        synchronized (this) {
            // Bit 3 is read through mask 0x108, which updates primaryButton's listener.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(52);
        this.requestRebind();
    }

    @Override
    public final void setSecondClickListener(final View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
        synchronized (this) {
            // Bit 6 is read through mask 0x140, which updates tertiaryButton's listener.
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(56);
        this.requestRebind();
    }

    @Override
    public final void setFirstClickListener(final View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
        synchronized (this) {
            // Bit 5 is read through mask 0x120, which updates secondaryButton's listener.
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(70);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        if (this.includedInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(final ForgotPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 7 is in every LiveData mask, so a new view model makes executeBindings
            // re-register and re-read all three LiveData.
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(101);
        this.requestRebind();
    }

    /**
     * Handles the LiveData registered in slot 1 (uiState). LiveData listeners report id 0, and
     * that is the only value that sets bit 1.
     */
    public final boolean onLiveDataOneChanged(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8, which every mask in executeBindings includes, so the next pass
            // refreshes every view and re-reads all three LiveData.
            this.dirtyFlags = 256L;
        }
        // The included binding is invalidated as well, so its views are refreshed in the same
        // pass.
        this.includedInput.invalidateAll();
        this.requestRebind();
    }

    public final boolean onLiveDataZeroChanged(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local field ids match the registrations in executeBindings (0 isCreateAccountVisible, 1
        // uiState, 2 getMappedUiState), and each sets the dirty bit of the same number. Returning
        // true makes the library schedule a rebind.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                final LiveData liveData = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                final LiveData liveData2 = (LiveData)o;
                return this.onLiveDataOneChanged(n2);
            }
            case 0: {
                // The value for field 0 is cast to MediatorLiveData, so isCreateAccountVisible is
                // expected to return one.
                final MediatorLiveData liveData0 = (MediatorLiveData)o;
                return this.onLiveDataZeroChanged(n2);
            }
        }
    }
}
