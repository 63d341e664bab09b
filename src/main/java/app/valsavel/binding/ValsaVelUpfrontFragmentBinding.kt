/*
 * Binds the upfront offers screen: the fragment supplies a title LiveData and a pager adapter, the
 * view model supplies loading and offer-count LiveData, and the next button ends the offers flow.
 * Bits in mDirtyFlags mark what changed: 0x1 title LiveData, 0x2 loading, 0x4 offer count, 0x8
 * fragment, 0x10 view model and 0x20 everything. executeBindings snapshots and clears them under a
 * lock and re-registers only the LiveData whose source may have changed. It then applies the
 * title, button state, pager adapter and tab visibility whose masks match. The next button is
 * wired once through a ClickForwarder to onItemClick, which launches finishOffers in the view
 * model's scope.
 */
package app.valsavel.binding

import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.valviren.R
import app.zaltara.UpfrontOffersViewModel
import app.zaltara.finishOffers
import app.offer.adapter.UpfrontOfferAdapter
import app.ui.listeners.ClickForwarder
import app.ui.listeners.IndexedViewListener
import textbinding.TextBindingAdapter
import com.valviren.features.lorbenor.upfront.ValsaVelUpfrontFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

/**
 * Slots 0 to 4 are the root ConstraintLayout and the four bound views; slots 5 to 9 come from
 * sViewsWithIds.
 */
class ValsaVelUpfrontFragmentBinding private constructor(root: View, bindings: Array<Any?>) : ValsaVelUpfrontBinding2(null, root, bindings[1] as AppCompatTextView, bindings[4] as MaterialButton, bindings[2] as ViewPager2, bindings[3] as TabLayout), IndexedViewListener {
    /**
     * Starts at -1, but invalidateAll in init replaces it with 0x20 before any pass.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val mFragmentOnItemClickAtAdapterGetItemP0: ClickForwarder

    /**
     * Ten slots: five bound views and five guide and space ids.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 10, null, sViewsWithIds))

    init {
        titleView.tag = null
        nextButton.tag = null
        pager.tag = null
        tabLayout.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(root)
        mFragmentOnItemClickAtAdapterGetItemP0 = ClickForwarder(this)
        invalidateAll()
    }

    /**
     * Assigning is enough, because every mask in executeBindings includes 0x20.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // 0x20 marks every binding as dirty
            mDirtyFlags = 0x20L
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
     * Id 35 takes the fragment and id 101 the view model; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            35 -> {
                setFragment(variable as ValsaVelUpfrontFragment?)
            }
            101 -> {
                setViewModel(variable as UpfrontOffersViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Bit 0x8 makes the next pass reread tabLazy, re-register its LiveData and reread pagerLazy.
     */
    override fun setFragment(Fragment: ValsaVelUpfrontFragment?) {
        this.fragment = Fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    /**
     * Bit 0x10 makes the next pass re-register the loading and offer-count LiveData from the new
     * view model.
     */
    override fun setViewModel(ViewModel: UpfrontOffersViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(101)
        super.requestRebind()
    }

    /**
     * Local ids match the updateLiveDataRegistration calls: 0 is the fragment's tab LiveData, 1 is
     * loading and 2 is offersCount. Any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeFragmentTab(fieldId)
            }
            1 -> {
                return onChangeViewModelLoading(fieldId)
            }
            2 -> {
                return onChangeViewModelTitle(fieldId)
            }
        }
        return false
    }

    /**
     * Position and view are ignored. The coroutine runs in viewModelScope, so it is cancelled when
     * the view model is cleared, and nothing happens while no view model is set.
     */
    override fun onItemClick(position: Int, view: View) {
        val ViewModelViewModel = viewModel
        if (ViewModelViewModel != null) {
            ViewModelViewModel.viewModelScope.launch {
                finishOffers(ViewModelViewModel)
            }
        }
    }

    // fieldId 0 means the whole observed value changed
    fun onChangeFragmentTab(fieldId: Int): Boolean {
        // Sets 0x1 when the tab LiveData's value changes; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelLoading(fieldId: Int): Boolean {
        // Sets 0x2, which the pass reads back to re-register loading and reapply the button's
        // enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTitle(fieldId: Int): Boolean {
        // Sets 0x4, which leads to a fresh offer-count read and a new tab visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Example: an offer-count change alone gives 0x4, so only the 0x36 and 0x34 masks match. A
     * count of 3 yields VISIBLE and sets 0x80 in the local copy, while title, pager and button are
     * skipped.
     */
    override fun executeBindings() {
        var fragmentTabGetValue: SpannableStringBuilder? = null
        var fragmentPagerLazyValue: UpfrontOfferAdapter? = null
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val ViewModelFragment: ValsaVelUpfrontFragment? = fragment
        val ViewModelViewModel: UpfrontOffersViewModel? = viewModel
        if ((dirtyFlags and 0x29L) != 0L) {
            // read fragment.tabLazy.getValue()
            val FragmentTab = ViewModelFragment?.tabLazy?.value
            // Registration comes before the read so later title changes arrive as local id 0. With
            // no fragment the title text becomes null.
            updateLiveDataRegistration(0, FragmentTab)
            fragmentTabGetValue = FragmentTab?.value

            // pagerLazy is read only on a fragment change or full rebind, not when only the title
            // LiveData fired.
            if ((dirtyFlags and 0x28L) != 0L && ViewModelFragment != null) {
                // read fragment.pagerLazy.getValue()
                fragmentPagerLazyValue = ViewModelFragment.pagerLazy.value
            }
        }

        var tabVisibility = 0
        var dataViewModelLoadingGetValue = false
        if ((dirtyFlags and 0x36L) != 0L) {
            if ((dirtyFlags and 0x32L) != 0L) {
                // read viewModel.loading
                val ModelLoading = ViewModelViewModel?.loading
                updateLiveDataRegistration(1, ModelLoading)
                // A null loading value unboxes to false.
                dataViewModelLoadingGetValue = safeUnbox(ModelLoading?.value)
            }
            val titleFlags = dirtyFlags and 0x34L
            if (titleFlags != 0L) {
                // read viewModel.selectedLeadTitle
                val ViewModelTitle = ViewModelViewModel?.offersCount
                updateLiveDataRegistration(2, ViewModelTitle)
                // read viewModel.selectedLeadTitle.getValue() > 1
                val javaLangBooleanViewModelTitleGetValueInt1 = safeUnbox(ViewModelTitle?.value) > 1
                // Records the outcome in the local copy only: 0x80 for more than one offer, 0x40
                // otherwise.
                if (titleFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (javaLangBooleanViewModelTitleGetValueInt1) 0x80L else 0x40L)
                }
                // INVISIBLE keeps the TabLayout's space. A missing count unboxes to 0, so 0 or 1
                // offers hide the tabs and 2 or more show them.
                tabVisibility = if (javaLangBooleanViewModelTitleGetValueInt1) View.VISIBLE else View.INVISIBLE
            }
        }

        if ((dirtyFlags and 0x29L) != 0L) {
            // Runs on a title LiveData, fragment or full rebind change (0x29).
            TextBindingAdapter.setText(this.titleView, fragmentTabGetValue)
        }

        if ((dirtyFlags and 0x20L) != 0L) {
            this.nextButton.setOnClickListener(mFragmentOnItemClickAtAdapterGetItemP0)
        }

        if ((dirtyFlags and 0x32L) != 0L) {
            // The button's enabled state follows the loading value directly.
            this.nextButton.isEnabled = dataViewModelLoadingGetValue
        }

        if ((dirtyFlags and 0x28L) != 0L) {
            val pager = this.pager
            // the adapter is only replaced when one is available
            if (fragmentPagerLazyValue != null) {
                pager.adapter = fragmentPagerLazyValue
            }
        }

        if ((dirtyFlags and 0x34L) != 0L) {
            // 0x34 covers the offer count, a new view model or a full rebind.
            this.tabLayout.visibility = tabVisibility
        }
    }

    companion object {
        /**
         * Maps the guide and space ids to slots 5 to 9 so mapBindings records them without binding
         * them.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.lead_gen_upfront_guide_start, 5)
            sViewsWithIds.put(R.id.lead_gen_upfront_guide_end, 6)
            sViewsWithIds.put(R.id.lead_gen_upfront_top_space, 7)
            sViewsWithIds.put(R.id.lead_gen_upfront_tab_space, 8)
            sViewsWithIds.put(R.id.lead_gen_upfront_bottom_space, 9)
        }
    }
}
