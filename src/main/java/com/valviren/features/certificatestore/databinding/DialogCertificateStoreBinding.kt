/*
 * Every bound value is held in a Kotlin property whose setter stores it and calls invalidateAll,
 * which sets the dirty flag and requests a rebind. executeBindings later applies all values to the
 * views in one pass. The currency LiveData is registered as local field 0, so each change it posts
 * goes through onFieldChange and schedules another pass. The dirty flag is read and written only
 * inside synchronized(this). The error state goes straight to a nested binding instead.
 */
package com.valviren.features.certificatestore.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.currency.CertificateStoreViewModel
import app.bindings.imagebutton.ImageItemBinding
import app.currency.CurrencyOptionItemViewModel
import app.ui.components.ImageOneButtonState
import certificatestore.BottomSheetToggleListener
import com.valviren.R
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreState
import handler.ActionHandler

/**
 * Binding of dialog_certificate_store: the store's pager and bottom sheet, shown once the state holds
 * products (the loading view until then); the close button runs [actionHandler], a tap on the sheet
 * toggles it, and the currency rows of [currencyViewModel] show when there is more than one currency.
 */
class DialogCertificateStoreBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {
    /**
     * requireViewById throws if the layout lacks the id, so a layout missing any of these views
     * fails at construction rather than on first use.
     */
    val coordinator: View = root.requireViewById(R.id.coordinator)
    val closeButton: View = root.requireViewById(R.id.close_button)
    val viewPager: ViewPager2 = root.requireViewById(R.id.view_pager)
    val currencyList: RecyclerView = root.requireViewById(R.id.currency_list)
    val bottomSheet: FrameLayout = root.requireViewById(R.id.bottom_sheet)
    val frameLoading: View = root.requireViewById(R.id.frame_loading)
    val frameError: View = root.requireViewById(R.id.frame_error)
    /**
     * The nested binding wraps frameError and receives errorState directly from that property's
     * setter, not from executeBindings.
     */
    private val errorBinding = ImageItemBinding(null, frameError)
    /**
     * The adapter is created once and attached in init; each binding pass replaces its items.
     */
    private val currencyAdapter = CurrencyRowAdapter()
    /**
     * Starting true makes the first executePendingBindings apply every value, even though no
     * setter has run yet.
     */
    private var dirty = true

    var toggleListener: BottomSheetToggleListener? = null
        set(value) {
            // As with the other bound properties, the new listener reaches the view only on the
            // next binding pass, not at assignment.
            field = value
            invalidateAll()
        }

    var currencyItemDecoration: RecyclerView.ItemDecoration? = null
        set(value) {
            // The old decoration is removed before the new one is added, so reassigning never
            // stacks decorations; assigning null only removes.
            field?.let(currencyList::removeItemDecoration)
            field = value
            value?.let(currencyList::addItemDecoration)
        }

    var actionHandler: ActionHandler? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var currencyViewModel: CertificateStoreViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var state: CertificateStoreState? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /** The error view's texts and retry, shown when the state failed. */
    var errorState: ImageOneButtonState? = null
        set(value) {
            field = value
            // This bypasses invalidateAll, so changing the error state neither marks this binding
            // dirty nor waits for its next pass.
            errorBinding.setViewModel(value)
        }

    var isMultiCurrency: Boolean = false
        set(value) {
            field = value
            invalidateAll()
        }

    init {
        // Clearing any tag string from the layout before setRootTag lets the root's tag refer to
        // this binding.
        root.tag = null
        setRootTag(root)
        currencyList.adapter = currencyAdapter
    }

    override fun executeBindings() {
        // The flag is cleared before the views are touched, so a change arriving during the rest
        // of this pass sets it again and is applied by the next pass instead of being lost.
        synchronized(this) { dirty = false }
        bottomSheet.setOnClickListener(toggleListener)
        val handler = actionHandler
        // A null handler clears the close button's listener; the local copy means the listener
        // calls the handler read in this pass.
        closeButton.setOnClickListener(handler?.let { View.OnClickListener { handler.onAction() } })
        // Example: products non-empty and not failed gives loading GONE, error GONE and
        // coordinator VISIBLE; failed with no products gives loading GONE, error VISIBLE and
        // coordinator INVISIBLE; null or empty products and not failed gives loading VISIBLE and
        // the other two hidden.
        val loaded = state?.products?.isNotEmpty() == true
        val failed = state?.failed == true
        frameLoading.visibility = if (loaded || failed) View.GONE else View.VISIBLE
        frameError.visibility = if (failed) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the pager measured while the store loads.
        coordinator.visibility = if (loaded) View.VISIBLE else View.INVISIBLE
        // Visibility follows only the flag, not how many currency rows there are.
        currencyList.visibility = if (isMultiCurrency) View.VISIBLE else View.GONE
        val currencyItems: LiveData<List<CurrencyOptionItemViewModel>>? = currencyViewModel?.currencyItems
        // Binding a different LiveData, or null, to local field 0 replaces the earlier
        // registration, so only the current view model's rows trigger rebinds.
        updateLiveDataRegistration(0, currencyItems)
        // The value is null until something is posted; orEmpty then gives zero rows.
        currencyAdapter.items = currencyItems?.value.orEmpty()
        // The whole list is rebound on every pass; rows are not diffed.
        currencyAdapter.notifyDataSetChanged()
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    /**
     * Stays true from any setter or row change until executeBindings clears it.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    // The currency rows (local field 0) changed.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Returning true tells the base class to request a rebind for the changed currency rows.
        synchronized(this) { dirty = true }
        return true
    }

    /**
     * No variable ids are handled; values can be set only through the Kotlin properties.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /** One row a currency, its name as the picker shows it; a tap selects it. */
    private class CurrencyRowAdapter : RecyclerView.Adapter<CurrencyRowAdapter.RowHolder>() {
        /**
         * Replaced as a whole by executeBindings, which calls notifyDataSetChanged right after.
         */
        var items: List<CurrencyOptionItemViewModel> = emptyList()

        class RowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val item = items[position]
            holder.textView.text = item.displayName
            // The selected flag lets a state-based background or text color mark the chosen
            // currency.
            holder.textView.isSelected = item.selected
            // The listener is set again on every bind, so a recycled row calls the item's parent
            // with its own currencyISO, not an earlier row's.
            holder.textView.setOnClickListener { item.parent(item.currencyISO) }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        /**
         * Static for Java callers; the binding gets no DataBindingComponent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): DialogCertificateStoreBinding =
            DialogCertificateStoreBinding(null, inflater.inflate(R.layout.dialog_certificate_store, root, attachToRoot))
    }
}
