/*
 * Binds a provider view model and a click listener to a price item row. bind maps the inflated
 * view into nine slots, builds the binding and invalidates it. Each setter or LiveData change ORs
 * a dirty bit and requests a rebind. executeBindings re-reads a provider LiveData only when its
 * own bit, the providerModel bit or the full bit is set; it then re-registers that LiveData in its
 * slot and pushes the value to the image, title or price view. The slot each LiveData is
 * registered in must match the onFieldChange case that sets that LiveData's bit.
 */
package app.paymentbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valviren.features.payments.paymentproviderpickerdialog.discountablepriceview.DiscountablePriceView;

import app.pricing.DiscountablePriceViewModel;
import app.binding.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import payment.PaymentViewModel;

public final class DiscountablePriceItemBindingImpl extends DiscountablePriceItemBinding {

    /**
     * Guideline view ids are mapped to slots 5 to 8 so that mapBindings finds them, though nothing
     * is bound to them here.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.guide_top, 5);
        VIEWS_WITH_IDS.put(ViewIds.guide_left, 6);
        VIEWS_WITH_IDS.put(ViewIds.guide_right, 7);
        VIEWS_WITH_IDS.put(ViewIds.guide_bottom, 8);
    }

    // Dirty bits: 0x1 logo, 0x2 title, 0x4 price, 0x8 clickListener, 0x10 providerModel, 0x20 everything.
    public long mDirtyFlags;

    public DiscountablePriceItemBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatImageButton button, DiscountablePriceView priceView, AppCompatImageView imageView, AppCompatTextView titleView) {
        super(bindingComponent, root, button, priceView, imageView, titleView);
    }

    /**
     * The payments module mapper's case 8 (held), moved here: 9 slots with the id map only, the root
     * at 0 and the guidelines at 5 to 8; only the button, price view, image and text are kept.
     */
    public static DiscountablePriceItemBindingImpl bind(View view) {
        // Slot layout, as read from the casts below: 0 root ViewGroup, 1 button, 2 image, 3 title,
        // 4 price view, 5 to 8 guidelines.
        Object[] boundViews = mapBindings(null, view, 9, null, VIEWS_WITH_IDS);
        DiscountablePriceItemBindingImpl binding = new DiscountablePriceItemBindingImpl(null, view,
                (AppCompatImageButton) boundViews[1], (DiscountablePriceView) boundViews[4],
                (AppCompatImageView) boundViews[2], (AppCompatTextView) boundViews[3]);
        // Setting every bit and then calling invalidateAll leaves only 0x20. That bit passes every
        // mask in executeBindings, so the first pass writes all four views.
        binding.mDirtyFlags = -1L;
        binding.button.setTag(null);
        binding.priceView.setTag(null);
        binding.imageView.setTag(null);
        ((android.view.ViewGroup) boundViews[0]).setTag(null);
        binding.titleView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 48 routes to the click listener and 101 to the provider model; other ids
        // return false.
        if (48 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (101 == variableId) {
            setProviderModel((PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot index matches the b0 registration order in executeBindings(): 0 logo, 1 title, 2 price.
                return onChangeProviderModelLogoData(fieldId);
            case 1:
                return onChangeProviderModelTitleData(fieldId);
            case 2:
                return onChangeProviderModelSecondLoadLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeProviderModelLogoData(int fieldId) {
        // A LiveData slot reports value changes with field id 0. Any other field id is ignored and
        // reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeProviderModelTitleData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    private boolean onChangeProviderModelSecondLoadLiveData(LiveData providerModelSecondLoadLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData providerModelSecondLoadLiveDataObject = null;
        int providerModelMappedLiveDataUnboxed = 0;
        String providerModelTitleDataGetValue = null;
        PaymentViewModel providerModel = this.providerModel;
        DiscountablePriceViewModel providerModelSecondLoadLiveDataGetValue = null;
        View.OnClickListener clickListener = this.clickListener;
        LiveData providerModelMappedLiveDataObject = null;
        LiveData providerModelTitleDataObject = null;
        // 0x3F covers all six bits. A click-listener-only change (0x8) still enters this block but
        // matches none of the inner masks, so no LiveData is re-read.
        if ((dirtyFlags & 0x3FL) != 0) {

            // The logo path runs for its own bit 0x1, a new providerModel 0x10, or the full bit
            // 0x20. For example, setProviderModel sets 0x10, and 0x10 & 0x31 is non-zero, so the
            // mapped LiveData is fetched and re-registered.
            if ((dirtyFlags & 0x31L) != 0) {
                if (providerModel != null) {
                    providerModelMappedLiveDataObject = providerModel.getMappedLiveData();
                }
                // Re-registering slot 0 moves observation to the current model's LiveData. With a
                // null model it registers null, and the image resource falls back to 0 through
                // safeUnbox.
                updateLiveDataRegistration(0, providerModelMappedLiveDataObject);


                // The mapped LiveData value is cast to Integer and later used as an image resource
                // id for the image view.
                providerModelMappedLiveDataUnboxed = ViewDataBinding.safeUnbox(providerModelMappedLiveDataObject != null ? (Integer) providerModelMappedLiveDataObject.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (providerModel != null) {
                    // The title text comes from the first-load LiveData, registered in slot 1. A
                    // null model or a null LiveData leaves the text null.
                    providerModelTitleDataObject = providerModel.getFirstLoadLiveData();
                }
                updateLiveDataRegistration(1, providerModelTitleDataObject);


                if (providerModelTitleDataObject != null) {
                    providerModelTitleDataGetValue = (String) providerModelTitleDataObject.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (providerModel != null) {
                    // The price model comes from the second-load LiveData in slot 2. It stays null
                    // when the model or the LiveData is missing and is handed to the price view as
                    // null.
                    providerModelSecondLoadLiveDataObject = providerModel.getSecondLoadLiveData();
                }
                updateLiveDataRegistration(2, providerModelSecondLoadLiveDataObject);


                if (providerModelSecondLoadLiveDataObject != null) {
                    providerModelSecondLoadLiveDataGetValue = (DiscountablePriceViewModel) providerModelSecondLoadLiveDataObject.getValue();
                }
            }
        }
        // Mask 0x28 is the click-listener bit or the full bit. The listener is not observed, so
        // only setClickListener or invalidateAll can change it.
        if ((dirtyFlags & 0x28L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.priceView.setDiscountablePriceData(providerModelSecondLoadLiveDataGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.imageView.setImageResource(providerModelMappedLiveDataUnboxed);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, providerModelTitleDataGetValue);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The listener is stored before bit 0x8 is marked, so the pending executeBindings reads
        // the new value. notifyPropertyChanged uses the same id 48 that setVariable accepts.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void setProviderModel(PaymentViewModel providerModel) {
        // Only bit 0x10 is set here, but every LiveData mask includes 0x10. The next pass
        // therefore re-reads and re-registers all three provider LiveData values.
        this.providerModel = providerModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags with 0x20 instead of ORing them in. Every view mask includes
            // 0x20, so no pending update is lost.
            mDirtyFlags = 0x20L;
        }
        super.requestRebind();
    }
}
