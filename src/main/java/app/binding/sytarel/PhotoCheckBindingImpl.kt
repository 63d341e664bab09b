/*
 * Binds the photo check screen to its SyveRexViewModel. Three dirty bits drive executeBindings: 1
 * when the view model's state LiveData changes (through onFieldChange), 2 when a new view model is
 * set, and 4 on invalidateAll. Any of them reapplies the state to both grids, the buttons, the
 * text view and the container, while bit 4 alone attaches the fixed click listeners. Clicks reach
 * bindView through three ClickHandlers, which start view model work on Dispatchers.Default in its
 * viewModelScope.
 */
package app.binding.sytarel

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.view.callback.ViewCallback
import clicks.ClickHandler
import app.photocheck.emitPhotoConfirmation
import app.photocheck.PhotoCheckState
import app.photocheck.SyveRexViewModel
import app.photocheck.SessionStartCollector
import app.sytarel.photos.GridViewUIData
import com.valviren.R
import adapters.ActivityExtensions
import com.valviren.features.sytarel.photosecuritygrid.SyveRexGridView
import com.valviren.features.sytarel.photosecuritygrid.ScrollableSyveRexGridView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loader.ViewBindingAdapters

class PhotoCheckBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    SyveRexGridBinding(
        null,
        view,
        bindings[1] as SyveRexGridView,
        bindings[2] as ScrollableSyveRexGridView,
        bindings[3] as MaterialButton,
        bindings[5] as MaterialButton,
        bindings[0] as ConstraintLayout,
        bindings[4] as MaterialTextView
    ),
    ViewCallback {

    /**
     * Starts at -1, with every bit set; the init block's invalidateAll then leaves only bit 4.
     */
    var mDirtyFlags = -1L
    /**
     * Handler 1 serves button, 2 the text view and 3 the cancel button; bindView tells them apart
     * by that number.
     */
    val mCallback2: ClickHandler
    val mCallback3: ClickHandler
    val mCallback1: ClickHandler

    /**
     * Ten slots: 0 to 5 are the bound views passed to the superclass, and 6 to 9 are the untagged
     * views listed in sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds))

    init {
        // The guidelines, example image and title are checked for type only; no field keeps them.
        bindings[6] as Guideline
        bindings[7] as Guideline
        bindings[9] as AppCompatImageView
        bindings[8] as MaterialTextView
        photoGrid.tag = null
        scrollableGrid.tag = null
        button.tag = null
        cancelButton.tag = null
        textView.tag = null
        container.tag = null
        setRootTag(view)
        mCallback2 = ClickHandler(this, 2)
        mCallback3 = ClickHandler(this, 3)
        mCallback1 = ClickHandler(this, 1)
        // invalidateAll runs after the handlers exist, because the first executeBindings attaches
        // them.
        invalidateAll()
    }

    /**
     * The button (1) and the cancel button (3) both emit the photo confirmation, and the text view
     * (2) collects the session start; with no view model set, a click does nothing.
     */
    override fun bindView(sourceId: Int, callbackArg: View) {
        when (sourceId) {
            1 -> {
                val syveRexViewModel = viewState
                if (syveRexViewModel != null) {
                    syveRexViewModel.viewModelScope.launch(
                        Dispatchers.Default,
                        block = { syveRexViewModel.emitPhotoConfirmation() }
                    )
                }
            }
            2 -> {
                val syveRexViewModel = viewState
                if (syveRexViewModel != null) {
                    syveRexViewModel.viewModelScope.launch(
                        Dispatchers.Default,
                        block = { SessionStartCollector(syveRexViewModel).collect() }
                    )
                }
            }
            3 -> {
                val syveRexViewModel = viewState
                if (syveRexViewModel != null) {
                    syveRexViewModel.viewModelScope.launch(
                        Dispatchers.Default,
                        block = { syveRexViewModel.emitPhotoConfirmation() }
                    )
                }
            }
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

    // Marks the bindings dirty when the view model's state LiveData changes
    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        // Slot 0 is the state LiveData that executeBindings registers; only a change of its whole
        // value (fieldId 0) sets bit 1 and returns true.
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
            setViewState(variable as SyveRexViewModel?)
            return true
        }
        return false
    }

    /**
     * A new view model sets bit 2, so the next pass registers that model's state LiveData in place
     * of the old one.
     */
    override fun setViewState(viewState: SyveRexViewModel?) {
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
        val syveRexViewModel = viewState
        var gridViewUIData: GridViewUIData? = null
        var isNextClickable = false
        var containsTwoButtons = false
        var isSyveRexGridVisible = false
        var isScrollableSyveRexGridViewVisible = false
        var hasSyveRexItems = false
        var isSingleButton = false
        // Mask 7 means any bit recomputes. With no view model or no state value, every flag keeps
        // its default, so isSingleButton becomes true: the button and the text view show, while
        // both grids, the cancel button and the container hide.
        if ((dirtyFlags and 7L) != 0L) {
            val state = syveRexViewModel?.state
            updateLiveDataRegistration(0, state)
            val value = state?.value as PhotoCheckState?
            var syveRexItems: List<*>? = null
            if (value != null) {
                isNextClickable = value.isNextClickable
                containsTwoButtons = value.containsTwoButtons
                isSyveRexGridVisible = value.isSyveRexGridVisible
                syveRexItems = value.syveRexItems
                isScrollableSyveRexGridViewVisible = value.isScrollableSyveRexGridViewVisible
                gridViewUIData = value.gridViewUIData
            }
            // Two buttons show the cancel button and hide the button and the text view; a single
            // button does the reverse.
            isSingleButton = !containsTwoButtons
            // The container shows whenever the item list is present, an empty list included.
            hasSyveRexItems = syveRexItems != null
        }
        if ((dirtyFlags and 7L) != 0L) {
            ViewBindingAdapters.setVisible(photoGrid, isSyveRexGridVisible)
            photoGrid.setGridViewUIData(gridViewUIData)
            ViewBindingAdapters.setVisible(scrollableGrid, isScrollableSyveRexGridViewVisible)
            scrollableGrid.setGridViewUIData(gridViewUIData)
            ViewBindingAdapters.setVisible(button, isSingleButton)
            ActivityExtensions.bindClickListener(button, mCallback1, !isNextClickable)
            ViewBindingAdapters.setVisible(cancelButton, containsTwoButtons)
            ViewBindingAdapters.setVisible(container, hasSyveRexItems)
            ViewBindingAdapters.setVisible(textView, isSingleButton)
        }
        // The cancel and text view listeners never change with state, so they are set only on the
        // bit 4 pass; the button's handler is rebound together with its clickable flag on every
        // state pass.
        if ((dirtyFlags and 4L) != 0L) {
            cancelButton.setOnClickListener(mCallback3)
            textView.setOnClickListener(mCallback2)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Views without binding expressions still get slots 6 to 9 so that mapBindings can
            // find them.
            sViewsWithIds.put(R.id.guide_left, 6)
            sViewsWithIds.put(R.id.guide_right, 7)
            sViewsWithIds.put(R.id.photo_check_tv_title, 8)
            sViewsWithIds.put(R.id.photo_check_iv_photo_examples, 9)
        }
    }
}
