/*
 * Binds the card payment layout by tracking in a bit mask which inputs have changed. Each setter
 * stores its value, sets its bit and requests a rebind, and observed LiveData or header changes
 * set bits through onFieldChange. executeBindings takes and clears the mask under the lock, then
 * updates only those parts of the submit button, included header and card widget whose bits are
 * set. Bit 128, set by invalidateAll, is inside every mask tested, so it refreshes everything. The
 * header is a nested binding that shares this binding's lifecycle owner, invalidation and
 * pending-work check.
 */
package app.paymentbinding;

import app.payment4.CardPaymentViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.binding.LayoutIds;
import app.binding.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nfc.NameValidator;

import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardMultilineWidget;

import payment.PaymentViewModel;

public final class CardPaymentBindingImpl extends CardPaymentBinding {
    public static final IncludedLayouts bindingIncludes;
    public static final SparseIntArray viewIdMap;
    // Bits: 1 button-enabled data, 2 text data, 4 header, 8 second listener,
    // 16 first listener, 32 state, 64 view model, 128 full rebind.
    public long dirtyFlags;

    public CardPaymentBindingImpl(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, LinearLayout linearLayout, DiscountablePriceItemBinding discountablePriceItemBinding, CardMultilineWidget cardMultilineWidget, ViewAnimator viewAnimator) {
        super(bindingComponent, view, materialButton, linearLayout, discountablePriceItemBinding, cardMultilineWidget, viewAnimator);
    }

    /**
     * The payments module mapper's case 1 (held), moved here: 13 slots, the include table turning
     * slot 3 into the price header's binding; the views in slots 5 to 12 are read but not kept.
     */
    public static CardPaymentBindingImpl bind(View view) {
        // Slots 0 to 2 have no entry in viewIdMap, so mapBindings finds them by their binding
        // tags, which are cleared below once the views are held in fields.
        Object[] boundViews = mapBindings(null, view, 13, bindingIncludes, viewIdMap);
        CardPaymentBindingImpl binding = new CardPaymentBindingImpl(null, view, (MaterialButton) boundViews[2],
                (LinearLayout) boundViews[0], (DiscountablePriceItemBinding) boundViews[3],
                (CardMultilineWidget) boundViews[1], (ViewAnimator) boundViews[4]);
        // The -1 marks every bit dirty until invalidateAll below replaces the mask with the single
        // full-rebind bit.
        binding.dirtyFlags = -1L;
        binding.submitButton.setTag(null);
        binding.contentLayout.setTag(null);
        if (binding.headerBinding != null) {
            binding.setContainedBinding(binding.headerBinding);
        }
        binding.cardWidget.setTag(null);
        binding.setRootTag(view);
        // Schedules the first full pass and also invalidates the header binding.
        binding.invalidateAll();
        return binding;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes its LiveData under the same lifecycle owner, so its updates start
        // and stop with this layout's.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than these five returns false, meaning this binding has no such variable.
        if (49 == variableId) {
            setSecondClickListener((View.OnClickListener) variable);
        } else if (69 == variableId) {
            setFirstClickListener((View.OnClickListener) variable);
        } else if (76 == variableId) {
            setLiveData((LiveData) variable);
        } else if (77 == variableId) {
            setState((PaymentViewModel) variable);
        } else {
            if (101 != variableId) {
                return false;
            }
            setViewModel((CardPaymentViewModel) variable);
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and zeroing the mask in one locked step means that a setter running during
            // this pass leaves its bit for the next pass instead of losing it.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.secondClickListener;
        View.OnClickListener firstListener = this.firstClickListener;
        LiveData textData = this.liveData;
        PaymentViewModel paymentViewModel = this.state;
        CardPaymentViewModel cardPaymentViewModel = this.viewModel;
        // Each mask is a field's bit plus 128: 136 = 8 + 128, 144 = 16 + 128, 130 = 2 + 128, 160 =
        // 32 + 128, and 193 = 1 + 64 + 128.
        long secondListenerDirty = dirty & 136;
        long firstListenerDirty = dirty & 144;
        long textDirty = dirty & 130;
        // The text is read only when its bit is set, and a null LiveData leaves it null.
        String text = textDirty != 0 && textData != null ? (String) textData.getValue() : null;
        long stateDirty = dirty & 160;
        long enabledDirty = dirty & 193;
        boolean enabled = false;
        NameValidator nameValidator;
        if (enabledDirty != 0) {
            LiveData buttonEnabled = cardPaymentViewModel != null ? cardPaymentViewModel.buttonEnabled : null;
            // Re-registering slot 0 moves the observer to the current view model's buttonEnabled;
            // with no view model, nothing is observed.
            updateLiveDataRegistration(0, buttonEnabled);
            // safeUnbox maps a missing value or a missing view model to false, so the button stays
            // disabled until a true value arrives.
            enabled = ViewDataBinding.safeUnbox(buttonEnabled != null ? (Boolean) buttonEnabled.getValue() : null);
            if ((dirty & 192) != 0 && cardPaymentViewModel != null) {
                nameValidator = cardPaymentViewModel.cardValidator;
            } else {
                nameValidator = null;
            }
        } else {
            nameValidator = null;
        }
        if (enabledDirty != 0) {
            this.submitButton.setEnabled(enabled);
        }
        if (firstListenerDirty != 0) {
            this.submitButton.setOnClickListener(firstListener);
        }
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.submitButton, text);
        }
        if (secondListenerDirty != 0) {
            this.headerBinding.setClickListener(onClickListener);
        }
        if (stateDirty != 0) {
            this.headerBinding.setProviderModel(paymentViewModel);
        }
        // Mask 192 leaves out bit 1, so a buttonEnabled change on its own does not replace the
        // card widget's callback; for example, dirty = 1 passes 193 but not 192.
        if ((dirty & 192) != 0) {
            this.cardWidget.setCardValidCallback(nameValidator);
        }
        // Runs the header's pending bindings after the listener and state above have been handed
        // to it.
        executeBindingsOn(this.headerBinding);
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock, notify the
     * variable id, then request a rebind that reads the stored field.
     */
    @Override
    public final void setSecondClickListener(View.OnClickListener onClickListener) {
        this.secondClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final void setFirstClickListener(View.OnClickListener onClickListener) {
        this.firstClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final void setLiveData(LiveData liveData) {
        // Slot 1 observes the new LiveData, so later value changes set bit 2 through onFieldChange
        // without this setter being called again.
        updateLiveDataRegistration(1, liveData);
        this.liveData = liveData;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public final void setState(PaymentViewModel paymentViewModel) {
        this.state = paymentViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(77);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public final void setViewModel(CardPaymentViewModel cardPaymentViewModel) {
        this.viewModel = cardPaymentViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    public final boolean onLiveDataChanged(int fieldId) {
        // LiveData changes arrive with fieldId 0; any other fieldId marks nothing and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the mask instead of ORing into it, because bit 128 alone already passes
            // every mask in executeBindings; for example, 128 & 193 is nonzero.
            this.dirtyFlags = 128;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    public final boolean onViewModelChanged(int fieldId) {
        // Reached for slot 0, the view model's buttonEnabled; bit 1 makes the next pass recompute
        // only the enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot: 0 is buttonEnabled, 1 the text LiveData and 2 the header
        // binding, whose field id 0 sets bit 4; anything else is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                DiscountablePriceItemBinding discountablePriceItemBinding = (DiscountablePriceItemBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            LiveData liveData = (LiveData) object;
            return onLiveDataChanged(fieldId);
        }
        MediatorLiveData buttonEnabled = (MediatorLiveData) object;
        return onViewModelChanged(fieldId);
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(13);
        bindingIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_payment_header"}, new int[]{3}, new int[]{LayoutIds.view_payment_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(ViewIds.va_container, 4);
        sparseIntArray.put(ViewIds.container_content, 5);
        sparseIntArray.put(ViewIds.guide_top, 6);
        sparseIntArray.put(ViewIds.guide_start, 7);
        sparseIntArray.put(ViewIds.guide_end, 8);
        sparseIntArray.put(ViewIds.guide_bottom, 9);
        sparseIntArray.put(ViewIds.tv_title, 10);
        sparseIntArray.put(ViewIds.iv_stripe_logo, 11);
        sparseIntArray.put(ViewIds.loading, 12);
    }
}
