/*
 * Binds a lead form screen: the fragment supplies a RecyclerView adapter and a decoration value,
 * and the view model supplies the action button's label and enabled state as LiveData. Bits in
 * mDirtyFlags record what changed: 0x1 button text, 0x2 submit-enabled, 0x4 fragment, 0x8 view
 * model and 0x10 everything. executeBindings consumes them under a lock and updates only the
 * matching views. A tap on the action button reaches onItemClick through a ClickForwarder and asks
 * the fragment to submit the form.
 */
package app.valsavel.binding

import android.util.SparseIntArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.leadform.LeadFormViewModel
import com.valviren.R
import app.recyclerview.addDecorationIfNotNull
import app.ui.listeners.ClickForwarder
import app.ui.listeners.IndexedViewListener
import app.bindingadapters.TextBindingAdapter
import com.valviren.features.lorbenor.forms.ValsaVelFormFragment
import com.google.android.material.button.MaterialButton

/**
 * Slots 0 to 2 are the root CoordinatorLayout, the RecyclerView and the button. Slot 3 is filled
 * from sViewsWithIds and not bound.
 */
class ValsaVelFormFragmentBinding2 private constructor(root: View, bindings: Array<Any?>) : ValsaVelFormBinding(null, root, bindings[1] as RecyclerView, bindings[2] as MaterialButton), IndexedViewListener {
    /**
     * Starts at -1, but invalidateAll in init replaces it with 0x10 before any pass.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Built once in init and attached only on full rebinds.
     */
    @JvmField
    val mFragmentOnItemClickAtAdapterGetItemP0: ClickForwarder

    /**
     * Four slots: three bound views plus the button container id from sViewsWithIds.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 4, null, sViewsWithIds))

    init {
        recyclerView.tag = null
        actionButton.tag = null
        (bindings[0] as CoordinatorLayout).tag = null
        setRootTag(root)
        mFragmentOnItemClickAtAdapterGetItemP0 = ClickForwarder(this)
        invalidateAll()
    }

    /**
     * Assigning is enough, because every mask in executeBindings includes 0x10.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // 0x10 marks every binding as dirty
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Id 35 takes the fragment and id 101 the view model. Any other id returns false, and a value
     * of the wrong type throws from the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            35 -> {
                setFragment(variable as ValsaVelFormFragment?)
            }
            101 -> {
                setViewModel(variable as LeadFormViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Bit 0x4 makes the next pass reread the fragment's lazy adapter and decoration; it leaves the
     * LiveData bindings alone.
     */
    override fun setFragment(Fragment: ValsaVelFormFragment?) {
        this.fragment = Fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    /**
     * Bit 0x8 makes the next pass re-register both LiveData fields from the new view model and
     * reapply the label and enabled state.
     */
    override fun setViewModel(ViewModel: LeadFormViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(101)
        super.requestRebind()
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration: 0 for viewModel.buttonText and
     * 1 for viewModel.isSubmitEnabled.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelLoading(fieldId)
            }
            1 -> {
                return onChangeViewModelErrors(fieldId)
            }
        }
        return false
    }

    /**
     * Position and view are ignored, and with no fragment set the tap does nothing.
     */
    override fun onItemClick(position: Int, view: View) {
        val fragment = this.fragment
        if (fragment != null) {
            fragment.submitForm()
        }
    }

    // fieldId 0 means the whole observed value changed
    fun onChangeViewModelLoading(fieldId: Int): Boolean {
        // Handles local id 0, the buttonText registration, by setting 0x1; any fieldId other than
        // 0 is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelErrors(fieldId: Int): Boolean {
        // Handles local id 1, the isSubmitEnabled registration, by setting 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Example: after setViewModel the snapshot is 0x8. The 0x1b, 0x19 and 0x1a masks all match, so
     * both LiveData are re-registered and the label and enabled state applied. fragmentFlags
     * (0x14) is 0, so the RecyclerView is left alone.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val ViewModelFragment: ValsaVelFormFragment? = fragment
        val ViewModelViewModel: LeadFormViewModel? = viewModel
        val fragmentFlags = dirtyFlags and 0x14L
        // When fragmentFlags is 0 or no fragment is set, both lazy values read below stay null.
        var dataViewModelLoadingGetValue: String? = null
        // read fragment.progressLazy.getValue()
        val progressLazyValue = if (fragmentFlags != 0L && ViewModelFragment != null) ViewModelFragment.progressLazy.value else null
        // read fragment.errorLazy.getValue()
        val errorLazyValue = if (fragmentFlags != 0L && ViewModelFragment != null) ViewModelFragment.errorLazy.value else null
        var viewModelErrorsValue = false
        // 0x1b is every bit except 0x4, since a fragment change alone needs neither LiveData.
        if ((dirtyFlags and 0x1bL) != 0L) {
            if ((dirtyFlags and 0x19L) != 0L) {
                // read viewModel.buttonText
                val ModelLoading = ViewModelViewModel?.buttonText as LiveData<String>?
                updateLiveDataRegistration(0, ModelLoading)
                // A null view model or a LiveData without a value leaves the label null.
                dataViewModelLoadingGetValue = ModelLoading?.value
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                // read viewModel.isSubmitEnabled
                val viewModelErrors = ViewModelViewModel?.isSubmitEnabled as LiveData<Boolean>?
                updateLiveDataRegistration(1, viewModelErrors)
                // A null value unboxes to false, which disables the button.
                viewModelErrorsValue = safeUnbox(viewModelErrors?.value)
            }
        }

        if (fragmentFlags != 0L) {
            val recyclerView = this.recyclerView
            // the adapter is only replaced when one is available
            if (errorLazyValue != null) {
                recyclerView.adapter = errorLazyValue
            }
            this.recyclerView.addDecorationIfNotNull(progressLazyValue)
        }

        if ((dirtyFlags and 0x1aL) != 0L) {
            this.actionButton.isEnabled = viewModelErrorsValue
        }

        // Only a full rebind attaches the listener, and init triggers that once.
        if ((dirtyFlags and 0x10L) != 0L) {
            this.actionButton.setOnClickListener(mFragmentOnItemClickAtAdapterGetItemP0)
        }

        // 0x19 covers the label's LiveData, a new view model or a full rebind.
        if ((dirtyFlags and 0x19L) != 0L) {
            TextBindingAdapter.bindText(this.actionButton, dataViewModelLoadingGetValue)
        }
    }

    companion object {
        /**
         * Gives the button container slot 3 so mapBindings records it without binding it.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.lead_gen_forms_send_button_container, 3)
        }
    }
}
