/*
 * Binds an expandable section made of a header text view, a divider, a spacer and a RecyclerView.
 * Three view model LiveData values are observed under local fields 0 to 2. Each change sets its
 * own bit in dirtyFlags, and the view model and adapter setters do the same. executeBindings turns
 * those bits into the header text, the expanded state, and the list's adapter and items, updating
 * only the views whose inputs changed. A header click computes the negation of isLoading's value,
 * and isLoading's value drives the expanded state.
 */
package app.binding6

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m0_2

import app.currency.CertificateStoreViewModel
import app.recyclerview.RecyclerViewExtensions
import app.view.click.IndexedClickListener
import callback.ClickHandler
import itembinding.ItemBinding
import listbinding.ItemListBindingAdapters
import textbinding.TextBindingAdapter
import transition.TransitionHelper
import visibility.VisibilityBindingAdapters

class CertificateSectionBinding private constructor(root: View, bindings: Array<out Any?>) :
    ViewDataBinding(3, root, null), ClickHandler {

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 5, null, null))

    @JvmField
    var adapter: m0_2? = null

    @JvmField
    var viewModel: CertificateStoreViewModel? = null

    @JvmField
    val toggleVisibility: AppCompatTextView = bindings[1] as AppCompatTextView

    /**
     * Bits: 1 is currencyItems, 2 isLoading and 4 displayedOptions (local fields 0 to 2). 8 is the
     * view model, 16 the adapter and 32 a full invalidate.
     */
    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val divider: View

    @JvmField
    val loadingView: Space

    @JvmField
    val adapterView: RecyclerView

    @JvmField
    val toggleListener: IndexedClickListener

    init {
        (bindings[0] as LinearLayout).tag = null
        divider = bindings[2] as View
        divider.tag = null
        loadingView = bindings[3] as Space
        loadingView.tag = null
        adapterView = bindings[4] as RecyclerView
        adapterView.tag = null
        toggleVisibility.tag = null
        setRootTag(root)
        // Source id 1 is the only id used here, and onClick ignores it.
        toggleListener = IndexedClickListener(1, 2, this)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeShowLoading(fieldId)
            1 -> onChangeMutableState(fieldId)
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Handles local field 0, which executeBindings registers for currencyItems, and sets bit 1.
     */
    fun onChangeShowLoading(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                    return true
                }
            }
        }
        return false
    }

    /**
     * Handles local field 1, which executeBindings registers for isLoading, and sets bit 2.
     */
    fun onChangeMutableState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    return true
                }
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            101 -> setViewModel(value as CertificateStoreViewModel?)
            45 -> setAdapter(value as m0_2?)
            else -> return false
        }
        return true
    }

    fun setViewModel(model: CertificateStoreViewModel?) {
        viewModel = model
        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
        notifyPropertyChanged(101)
        requestRebind()
    }

    fun setAdapter(adapterHolder: m0_2?) {
        adapter = adapterHolder
        synchronized(this) { dirtyFlags = dirtyFlags or 16L }
        notifyPropertyChanged(45)
        requestRebind()
    }

    override fun executeBindings() {
        val flags = synchronized(this) {
            val bits = dirtyFlags
            dirtyFlags = 0L
            bits
        }
        val model = viewModel
        val holder = adapter
        var headerText: SpannableStringBuilder? = null
        var expanded = false
        var itemBinding: ItemBinding? = null
        var items: List<*>? = null

        // Mask 47 covers bits 1, 2, 4, 8 and 32. An adapter-only change (bit 16) therefore skips
        // all LiveData work.
        if (flags and 47L != 0L) {
            // 41 is 1+8+32: the header source changed, a new model was set, or everything was
            // invalidated.
            if (flags and 41L != 0L) {
                val itemsSource = model?.currencyItems
                updateLiveDataRegistration(0, itemsSource)
                val header = itemsSource?.value
                headerText = header?.buildText()
            }
            if (flags and 42L != 0L) {
                val loading = model?.isLoading
                updateLiveDataRegistration(1, loading)
                // safeUnbox turns a missing model or a null value into false, so either case
                // collapses the section.
                expanded = ViewDataBinding.safeUnbox(loading?.value)
            }
            // 44 is 4+8+32. The options list and the model's item binding are read together and
            // applied together below.
            if (flags and 44L != 0L) {
                val options = model?.displayedOptions
                itemBinding = model?.itemBinding
                updateLiveDataRegistration(2, options)
                items = options?.value
            }
        }
        // 48 is 16+32: a new adapter or a full invalidate.
        val adapterFlags = flags and 48L
        if (flags and 42L != 0L) {
            VisibilityBindingAdapters.setVisible(divider, expanded)
            VisibilityBindingAdapters.setVisible(loadingView, expanded)
            // Animate the list between wrap-content height and collapsed
            val view: View = adapterView
            // The transition is started on the parent before the height is set, so it sees the
            // change. For example, expanded true gives WRAP_CONTENT and false gives 0.
            TransitionHelper.beginDelayedTransition(view.parent as ViewGroup, null)
            val layoutParams = view.layoutParams
            layoutParams.height = if (expanded) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            view.layoutParams = layoutParams
        }
        if (adapterFlags != 0L) {
            RecyclerViewExtensions.setAdapter(adapterView, holder)
        }
        if (flags and 44L != 0L) {
            ItemListBindingAdapters.setItems(adapterView, itemBinding, items, null)
        }
        if (flags and 32L != 0L) {
            // The listener only needs attaching once, on a full invalidate.
            toggleVisibility.setOnClickListener(toggleListener)
        }
        // The header text is rewritten on the same bits that re-read it, so it always shows the
        // latest buildText result.
        if (flags and 41L != 0L) {
            TextBindingAdapter.setText(toggleVisibility, headerText)
        }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 32L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onClick(sourceId: Int, view: View?) {
        // With no view model the click does nothing.
        viewModel?.let { model ->
            val isLoading = model.isLoading
            val current = isLoading.value
            // Negates the current value: true gives false, false gives true, and null stays null.
            // The result is passed to j.
            isLoading.j(if (current != null) !current else null)
        }
    }
}
