/*
 * Binds the single-button photo confirmation screen to its PhotoConfirmationViewModel. Its
 * uiStateLiveData supplies the grid data, the visibility flags and the title and subtitle resource
 * ids. A change to that LiveData sets bit 1, a new view model sets bit 2 and invalidateAll sets
 * bit 4, and any of them makes executeBindings reapply the state. The single click handler is
 * attached only on the bit 4 pass and starts processConsumedPhotosCoroutine in the view model's
 * scope.
 */
package app.binding.sytarel

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.view.callback.ViewCallback
import clicks.ClickHandler
import app.drasaza.PhotoConfirmationState
import app.drasaza.PhotoConfirmationViewModel
import app.drasaza.processConsumedPhotosCoroutine
import app.sytarel.photos.GridViewUIData
import com.valviren.R
import com.valviren.features.sytarel.photosecuritygrid.SyveRexGridView
import com.valviren.features.sytarel.photosecuritygrid.ScrollableSyveRexGridView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch
import loader.ViewBindingAdapters

internal class PhotoCheckSingleBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    SyveRexFooterBinding(
        null,
        view,
        bindings[1] as SyveRexGridView,
        bindings[2] as ScrollableSyveRexGridView,
        bindings[5] as MaterialButton,
        bindings[0] as ConstraintLayout,
        bindings[4] as MaterialTextView,
        bindings[3] as MaterialTextView
    ),
    ViewCallback {

    /**
     * -1 holds every bit until the init block's invalidateAll sets 4.
     */
    var mDirtyFlags = -1L
    val mCallback1: ClickHandler

    /**
     * Eight slots: 0 to 5 are the bound views passed to the superclass, and 6 and 7 are the
     * guidelines from sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds))

    init {
        // The guidelines are checked for type only and are kept in no field.
        bindings[6] as Guideline
        bindings[7] as Guideline
        photoGrid.tag = null
        scrollableGrid.tag = null
        button.tag = null
        titleView.tag = null
        subtitleView.tag = null
        container.tag = null
        setRootTag(view)
        mCallback1 = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * sourceId is not read, since mCallback1 is the only handler; launch is given no dispatcher,
     * so the coroutine runs on viewModelScope's own dispatcher, Dispatchers.Main.immediate.
     */
    override fun bindView(sourceId: Int, callbackArg: View) {
        val photoConfirmationViewModel = viewState
        if (photoConfirmationViewModel != null) {
            photoConfirmationViewModel.viewModelScope.launch(
                block = { processConsumedPhotosCoroutine(photoConfirmationViewModel) }
            )
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    // Marks the bindings dirty when the view model's UI state LiveData changes
    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        // Slot 0 is the uiStateLiveData registered in executeBindings; a change of its value
        // (fieldId 0) sets bit 1.
        if (localFieldId != 0) {
            return false
        }
        sender as LiveData<*>?
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (101 == variableId) {
            setViewState(variable as PhotoConfirmationViewModel?)
            return true
        }
        return false
    }

    /**
     * Setting bit 2 makes the next pass read and register the new model's uiStateLiveData.
     */
    override fun setViewState(viewState: PhotoConfirmationViewModel?) {
        this.viewState = viewState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(101)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val photoConfirmationViewModel = viewState
        var gridViewUIData: GridViewUIData? = null
        var isSubtitleVisible = false
        var isSyveRexGridVisible = false
        var isButtonVisible = false
        var title = 0
        var isScrollableSyveRexGridViewVisible = false
        var subTitle = 0
        var hasSyveRexItems = false
        // Mask 7 means any bit recomputes. With no view model or no state value, all flags stay
        // false, title and subTitle stay 0 and gridViewUIData stays null, so both grids, the
        // button, the title view and the container hide.
        if ((dirtyFlags and 7L) != 0L) {
            val uiStateLiveData = photoConfirmationViewModel?.uiStateLiveData
            // Registering slot 0 is what lets onFieldChange hear later changes to this LiveData.
            updateLiveDataRegistration(0, uiStateLiveData)
            val value = uiStateLiveData?.value as PhotoConfirmationState?
            var syveRexItems: List<*>? = null
            if (value != null) {
                gridViewUIData = value.gridViewUIData
                isSubtitleVisible = value.isSubtitleVisible
                isSyveRexGridVisible = value.isSyveRexGridVisible
                title = value.title
                isButtonVisible = value.isButtonVisible
                syveRexItems = value.syveRexItems
                subTitle = value.subTitle
                isScrollableSyveRexGridViewVisible = value.isScrollableSyveRexGridViewVisible
            }
            // The container shows whenever the item list is present, even if it is empty.
            hasSyveRexItems = syveRexItems != null
        }
        if ((dirtyFlags and 7L) != 0L) {
            ViewBindingAdapters.setVisible(photoGrid, isSyveRexGridVisible)
            photoGrid.setGridViewUIData(gridViewUIData)
            ViewBindingAdapters.setVisible(scrollableGrid, isScrollableSyveRexGridViewVisible)
            scrollableGrid.setGridViewUIData(gridViewUIData)
            ViewBindingAdapters.setVisible(button, isButtonVisible)
            ViewBindingAdapters.setVisible(container, hasSyveRexItems)
            // The title view's visibility follows isSubtitleVisible; title and subTitle go to
            // setText as resource ids.
            ViewBindingAdapters.setVisible(titleView, isSubtitleVisible)
            titleView.setText(title)
            subtitleView.setText(subTitle)
        }
        // The listener does not depend on state, so it is attached only on the bit 4 pass.
        if ((dirtyFlags and 4L) != 0L) {
            button.setOnClickListener(mCallback1)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The guidelines carry no binding expressions, so they are found by id into slots 6
            // and 7.
            sViewsWithIds.put(R.id.guide_left, 6)
            sViewsWithIds.put(R.id.guide_right, 7)
        }
    }
}
