/*
 * Binds the camera-violation layout to DradaNexViewModel. A uiStateLiveData change, a view-model
 * change or a full rebind each set a bit in mDirtyFlags. executeBindings then turns the current
 * DradaNexUIState into secondButton's enabled flag and the Int body value passed with titleText.
 * Clicks on the two buttons return through dispatchClick, which launches ContinueEventEmitter or
 * LeaveEventEmitter in the view model's scope on Dispatchers.Default. The first pass, started from
 * the constructor, attaches both listeners.
 */
package app.databinding2

import android.support.v4.media.session.f_2
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.dradanex.DradaNexUIState
import app.dradanex.DradaNexViewModel
import app.dradanex.ContinueEventEmitter
import app.dradanex.LeaveEventEmitter
import app.assessment.ViewIds
import app.view.click.ClickDispatcher
import app.view.click.IndexedClickListener
import com.valviren.features.sytarel.videoml.GraphicOverlay
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SytarelCameraBinding : SytarelOverlayBase, ClickDispatcher {
    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(ViewIds.cl_container, 4)
            put(ViewIds.guideline_start, 5)
            put(ViewIds.guideline_end, 6)
            put(ViewIds.cl_camera_violation_photo, 7)
            put(ViewIds.cv_camera, 8)
            put(ViewIds.container_camera, 9)
            put(ViewIds.graphic_overlay, 10)
            put(ViewIds.tv_camera_violation_title, 11)
        }
    }

    /**
     * Index 2 is attached to firstButton and runs LeaveEventEmitter.
     */
    val onCameraClickListener: IndexedClickListener
    /**
     * Bits are 0x1 uiState changed, 0x2 view model replaced and 0x4 full rebind.
     */
    var mDirtyFlags = -1L
    /**
     * Index 1 is attached to secondButton and runs ContinueEventEmitter.
     */
    val onCloseClickListener: IndexedClickListener

    /**
     * Fills 12 slots. Slots 4 to 11 come from sViewsWithIds, and only slot 10, the GraphicOverlay,
     * is passed on from that range.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds))

    private constructor(
        view: View,
        bindings: Array<Any?>
    ) : super(
        null,
        view,
        bindings[3] as MaterialButton,
        bindings[2] as MaterialButton,
        bindings[0] as FrameLayout,
        bindings[10] as GraphicOverlay,
        bindings[1] as MaterialTextView
    ) {
        firstButton.setTag(null)
        secondButton.setTag(null)
        layoutContainer.setTag(null)
        titleText.setTag(null)
        setRootTag(view)
        onCameraClickListener = IndexedClickListener(2, 0, this)
        onCloseClickListener = IndexedClickListener(1, 0, this)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * With no view model, a click does nothing. The emitter runs on Dispatchers.Default inside
     * viewModelScope, so it is cancelled when that scope is cancelled.
     */
    override fun dispatchClick(index: Int, target: View?) {
        when (index) {
            1 -> {
                val local = viewModel
                if (local != null) {
                    local.viewModelScope.launch(Dispatchers.Default) { ContinueEventEmitter(local)() }
                }
            }
            2 -> {
                val local = viewModel
                if (local != null) {
                    local.viewModelScope.launch(Dispatchers.Default) { LeaveEventEmitter(local)() }
                }
            }
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // 101 is the generated id of the viewModel variable
        return if (101 == variableId) {
            setViewModel(value as DradaNexViewModel?)
            variableSet
        } else {
            variableSet = false
            variableSet
        }
    }

    public override fun executeBindings() {
        var playerBasePtr: Long
        synchronized(this) {
            playerBasePtr = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val model = this.viewModel
        // Any of the three bits (mask 0x7) starts a state read. For example, invalidateAll's 0x4
        // both reads the state and, below, attaches the listeners.
        val local = playerBasePtr and 0x7L
        var enabled = false
        var body: Int
        if (local != 0L) {
            var state: DradaNexUIState? = null
            val uiState: LiveData<*>? = model?.uiStateLiveData
            // Moves the slot-0 observer to the current model's uiStateLiveData, or drops it when
            // the model is null.
            updateLiveDataRegistration(0, uiState)
            if (uiState != null) {
                state = uiState.value as DradaNexUIState?
            }
            // A missing model or state leaves enabled false and body 0, so secondButton is
            // disabled.
            if (state != null) {
                enabled = state.isContinueTestEnabled
                body = state.body
            } else {
                body = 0
            }
        } else {
            body = 0
        }
        if (playerBasePtr and 0x4L != 0L) {
            this.firstButton.setOnClickListener(this.onCameraClickListener)
            this.secondButton.setOnClickListener(this.onCloseClickListener)
        }
        if (local != 0L) {
            this.secondButton.setEnabled(enabled)
            // The state's body value is passed unchanged together with titleText.
            f_2.t(this.titleText, body)
        }
    }

    override fun setViewModel(viewModel: DradaNexViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x2L }
        notifyPropertyChanged(101)
        requestRebind()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Only slot 0 (uiStateLiveData) with fieldId 0 counts. It sets bit 0x1 so the next pass
     * re-reads the state.
     */
    public override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        var result = false
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                result = true
            }
        }
        return result
    }
}
