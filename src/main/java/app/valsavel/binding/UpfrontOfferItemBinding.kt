/*
 * Binds one offer's view model to an item layout: title, message, button label, small print, a
 * 1-based position label and two Glide images, plus the action button's enabled state from a
 * LiveData. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock and touches only the views
 * whose bits are set. A tap on the action button goes through a ClickForwarder built on this
 * binding to onItemClick, which reports the view model's offerId back to it.
 */
package app.valsavel.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.valviren.R
import app.offer.adapter.OfferViewModelImpl
import app.ui.listeners.ClickForwarder
import app.ui.listeners.IndexedViewListener
import textbinding.TextBindingAdapter
import com.google.android.material.button.MaterialButton
import loader.ViewBindingAdapters

/**
 * Views come from fixed slots of the mapped array: slots 0 to 7 are the bound views handed to the
 * base class, while slots 8 to 14 come from sViewsWithIds and are not bound here.
 */
class UpfrontOfferItemBinding private constructor(root: View, bindings: Array<Any?>) : ValsaVelDialogBinding(null, root, bindings[1] as ImageView, bindings[6] as MaterialButton, bindings[2] as ImageView, bindings[4] as AppCompatTextView, bindings[7] as AppCompatTextView, bindings[0] as FrameLayout, bindings[5] as AppCompatTextView, bindings[3] as AppCompatTextView), IndexedViewListener {
    /**
     * Bits of pending work: 0x1 the LiveData changed, 0x2 the view model was replaced, 0x4 full
     * rebind. It starts at -1, but invalidateAll in init overwrites it with 0x4 before any pass.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Created once in init and attached to actionButton only on a full rebind, so later passes
     * keep the same listener instance.
     */
    @JvmField
    val mViewModelOnItemClickAtAdapterGetItemP0: ClickForwarder

    /**
     * Allocates 15 slots, enough for the eight bound views and the seven ids listed in
     * sViewsWithIds.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 15, null, sViewsWithIds))

    /**
     * The tags used to locate these views during mapping are cleared once mapping is done;
     * invalidateAll then schedules the first full pass.
     */
    init {
        iconView.tag = null
        actionButton.tag = null
        secondIconView.tag = null
        bodyView.tag = null
        subtitleView.tag = null
        container.tag = null
        footerView.tag = null
        titleView.tag = null
        setRootTag(root)
        mViewModelOnItemClickAtAdapterGetItemP0 = ClickForwarder(this)
        invalidateAll()
    }

    /**
     * Assigning rather than OR-ing is enough, because every mask in executeBindings includes 0x4.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 marks every binding as dirty
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * True while any bit is set, including the 0x4 bit that init leaves before the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 27 is handled. Any other id returns false so the caller knows it was not
     * consumed, and a value of the wrong type throws from the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            27 -> {
                setViewModel(variable as OfferViewModelImpl?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Sets 0x2, so the next pass rereads every text and image field and re-registers the LiveData.
     * The click listener is tied to 0x4 and is not reset.
     */
    override fun setViewModel(ViewModel: OfferViewModelImpl?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Local id 0 is the isUIEnabledLiveData registration made in executeBindings. Returning true
     * marks the binding for a rebind; any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelIsUIEnabledLiveData(fieldId)
            }
        }
        return false
    }

    /**
     * Position and view are ignored: the click reports the offerId of the current view model, and
     * does nothing while none is set.
     */
    override fun onItemClick(position: Int, view: View) {
        val ViewModelViewModel = viewModel
        if (ViewModelViewModel != null) {
            ViewModelViewModel.onOfferSelected(ViewModelViewModel.offerId)
        }
    }

    // fieldId 0 means the whole observed value changed
    private fun onChangeViewModelIsUIEnabledLiveData(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Example: after setViewModel on a clean binding the snapshot is 0x2, so the 0x6 block
     * refreshes text and images and the LiveData is re-registered. A later LiveData change alone
     * gives 0x1, which only updates actionButton.isEnabled.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and clearing the flags in one locked step lets a change that arrives mid-pass
        // set bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val ViewModelViewModel: OfferViewModelImpl? = viewModel
        val viewModelFlags = dirtyFlags and 0x7L
        var javaLangBooleanViewModelViewModelCountEqualsInt1 = false
        var title: String? = null
        var message: String? = null
        var button: String? = null
        var stringValueOfDataViewModelIndexInt1: String? = null
        var viewModelIsUIEnabled = false
        var smallPrint: String? = null
        var logoImageUrl: String? = null
        var advertImageUrl: String? = null
        if (viewModelFlags != 0L) {
            if ((dirtyFlags and 0x6L) != 0L) {
                var dataViewModelCount = 0
                var dataViewModelIndex = 0
                // With no view model the strings stay null, the count is 0 so the subtitle gets
                // false, and index 0 yields the label "1".
                if (ViewModelViewModel != null) {
                    title = ViewModelViewModel.title
                    message = ViewModelViewModel.message
                    button = ViewModelViewModel.button
                    advertImageUrl = ViewModelViewModel.advertImageUrl
                    logoImageUrl = ViewModelViewModel.logoImageUrl
                    smallPrint = ViewModelViewModel.smallPrint
                    dataViewModelCount = ViewModelViewModel.offerCount
                    dataViewModelIndex = ViewModelViewModel.index
                }
                // read viewModel.count == 1
                javaLangBooleanViewModelViewModelCountEqualsInt1 = dataViewModelCount == 1
                // read String.valueOf(viewModel.index + 1)
                stringValueOfDataViewModelIndexInt1 = (dataViewModelIndex + 1).toString()
            }

            // read viewModel.isUIEnabledLiveData
            val viewModelIsUIEnabledLiveData = ViewModelViewModel?.isUIEnabledLiveData
            // Registering under local id 0 routes this LiveData's changes to onFieldChange, so a
            // swapped view model is observed from this pass on.
            updateLiveDataRegistration(0, viewModelIsUIEnabledLiveData)
            // A null LiveData or null value unboxes to false, which disables the action button.
            viewModelIsUIEnabled = safeUnbox(viewModelIsUIEnabledLiveData?.value)
        }

        if ((dirtyFlags and 0x6L) != 0L) {
            val iconView = this.iconView
            // The placeholder drawable is shown until the advert image arrives.
            Glide.with(iconView).load(advertImageUrl).placeholder(AppCompatResources.getDrawable(
                    iconView.context, R.drawable.offer_image_placeholder)).into(iconView)
            TextBindingAdapter.setText(this.actionButton, button)
            val view = this.secondIconView
            // clipToOutline makes the logo clip to the view's outline shape, and centerCrop fills
            // that shape.
            view.clipToOutline = true
            Glide.with(view).load(logoImageUrl).centerCrop().into(view)
            TextBindingAdapter.setText(this.bodyView, message)
            TextBindingAdapter.setText(this.subtitleView, stringValueOfDataViewModelIndexInt1)
            // Passes true only when offerCount is exactly 1. For example, index 2 gives the text
            // "3", but with two offers the flag is false.
            ViewBindingAdapters.setVisible(this.subtitleView, javaLangBooleanViewModelViewModelCountEqualsInt1)
            TextBindingAdapter.setText(this.footerView, smallPrint)
            TextBindingAdapter.setText(this.titleView, title)
        }

        if (viewModelFlags != 0L) {
            this.actionButton.isEnabled = viewModelIsUIEnabled
        }

        if ((dirtyFlags and 0x4L) != 0L) {
            // Only a full rebind (0x4) attaches the listener, and init triggers that once;
            // setViewModel does not set this bit.
            this.actionButton.setOnClickListener(mViewModelOnItemClickAtAdapterGetItemP0)
        }
    }

    companion object {
        /**
         * Maps layout ids that need no binding to slots 8 to 14 so mapBindings can place them in
         * the array.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.upfront_offer_container_card, 8)
            sViewsWithIds.put(R.id.upfront_offer_card_child, 9)
            sViewsWithIds.put(R.id.upfront_offer_guide_start, 10)
            sViewsWithIds.put(R.id.upfront_offer_guide_end, 11)
            sViewsWithIds.put(R.id.upfront_offer_guide_bottom, 12)
            sViewsWithIds.put(R.id.upfront_offer_top_space, 13)
            sViewsWithIds.put(R.id.upfront_offer_print_space, 14)
        }
    }
}
