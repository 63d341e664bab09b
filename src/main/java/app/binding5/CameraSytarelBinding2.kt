/*
 * Binds the camera sytarel screen to a CameraSytarelViewModel, observing five LiveData values to
 * set view visibility, clickability, listeners and the subtitle view's state. Setters and LiveData
 * callbacks OR bits into dirtyFlags under the object lock. executeBindings snapshots and clears
 * those bits, re-reads only the sources whose bit is set, and re-registers each source in a
 * numbered LiveData slot so that later changes call onFieldChange. It then applies only the view
 * updates guarded by the same bits. Clicks on the title text and action button come back through
 * onItemClick, which launches jobs in the model's viewModelScope.
 */
package app.binding5

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import adapters.ActivityExtensions
import app.binding4.ViewIds
import app.camera.CameraSytarelState
import app.camera.CameraSytarelViewModel
import app.camera.ClearCaptureResultJob
import app.camera.EmitCameraCheckResultJob
import app.camera.EmitCaptureSubtitleJob
import app.listener.OnItemClickListener
import app.view.click.IndexedClickListener
import com.valviren.features.talvenex.view.CameraSytarelSubTitleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loader.ViewBindingAdapters

/**
 * Binding for the camera sytarel screen. Bits 0x1 to 0x10 match LiveData slots 0 to 4, 0x20 is
 * state and 0x40 is a full rebind. Bits from 0x80 up are set only on the local copy of the flags
 * in executeBindings.
 */
class CameraSytarelBinding2 private constructor(
    root: View,
    bindings: Array<out Any?>,
) : CameraSytarelBinding(
    null,
    root,
    bindings[6] as AppCompatImageView?,
    bindings[8] as MaterialTextView?,
    bindings[7] as MaterialButton?,
    bindings[2] as AppCompatImageView?,
    bindings[3] as FragmentContainerView?,
    bindings[5] as AppCompatTextView?,
    bindings[1] as AppCompatImageView?,
    bindings[0] as ConstraintLayout?,
    bindings[4] as CameraSytarelSubTitleView?,
    bindings[9] as View?,
), OnItemClickListener {

    // The views are looked up once and handed to the base binding.
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds))

    companion object {
        // Slot 9 (loading_state) is the plain View passed last to the base binding. Slots 10 to 13
        // are looked up but not passed on, and slots 0 to 8 come from the layout's binding tags.
        val sViewsWithIds = SparseIntArray().apply {
            put(ViewIds.loading_state, 9)
            put(ViewIds.guide_left, 10)
            put(ViewIds.guide_right, 11)
            put(ViewIds.camera_sytarel_container_layout, 12)
            put(ViewIds.camera_sytarel_camera_captured_card_view_image_background, 13)
        }
    }

    var dirtyFlags = -1L
    /**
     * Both listeners are built with this binding as their OnItemClickListener. Their first
     * constructor argument is 1 here and 2 for retryClickCallback, the two positions that
     * onItemClick handles.
     */
    val cameraClickCallback = IndexedClickListener(1, 1, this)
    val retryClickCallback = IndexedClickListener(2, 1, this)

    init {
        statusIcon.setTag(null)
        titleText.setTag(null)
        actionButton.setTag(null)
        helpIcon.setTag(null)
        fragmentContainer.setTag(null)
        subtitleText.setTag(null)
        closeIcon.setTag(null)
        contentLayout.setTag(null)
        subtitleView.setTag(null)
        setRootTag(root)
        // Overwrites the initial -1 with the full-rebind bit 0x40, which every mask in
        // executeBindings includes, so the first pass reads all five sources and sets every view.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration. fieldId 0 marks a
     * whole-value change and is the only kind handled; each slot sets its own bit, from 0x1 for
     * slot 0 up to 0x10 for slot 4. Returning true lets the base class schedule a rebind.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean = when (localFieldId) {
        0 -> onChangeDataIndex0(fieldId)
        1 -> onChangeDataIndex1(fieldId)
        2 -> onChangeDataIndex2(fieldId)
        3 -> onChangeDataIndex3(fieldId)
        4 -> if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x10L
            }
            true
        } else {
            false
        }
        else -> false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val retVal: Boolean
        // 9 is the only variable id accepted. setState marks bit 0x20, which every LiveData mask
        // includes, so a new model causes all five sources to be re-read and re-registered.
        if (9 == variableId) {
            setState(variable as CameraSytarelViewModel?)
            retVal = true
        } else {
            retVal = false
        }
        return retVal
    }

    override fun setState(state: CameraSytarelViewModel?) {
        this.mState = state
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * Taking and clearing the flags under the lock means bits set by observers during this pass
     * stay set for the next pass.
     */
    override fun executeBindings() {
        var dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val vm = mState
        var subTitleData: CameraSytarelState? = null
        val subtitleHasImage: Boolean
        val cameraInactive: Boolean
        val loadingVisibility: Int
        val imageVisibility: Int
        val iconClickable: Boolean
        val iconVisibility: Int
        val isCaptureInProgress: Boolean
        if ((dirty and 0x7FL) != 0L) {
            // Slot 0 is the subtitle flow, converted with asLiveData() on each pass. With a null
            // model or no image path, isCaptureInProgress is true and subtitleHasImage is false,
            // so statusIcon shows while titleText and actionButton become INVISIBLE. A non-null
            // image path gives the reverse.
            if ((dirty and 0x61L) != 0L) {
                val vmSubtitleState = if (vm != null) {
                    vm.subtitleState.asLiveData()
                } else {
                    null
                }
                // Registering null drops any earlier observer in slot 0, so an old model's
                // subtitle no longer marks bit 0x1.
                updateLiveDataRegistration(0, vmSubtitleState)
                val subtitleValue = vmSubtitleState?.value as CameraSytarelState?
                val imagePath = subtitleValue?.imagePath
                isCaptureInProgress = imagePath == null
                subtitleHasImage = imagePath != null
                if ((dirty and 0x61L) != 0L) {
                    if (isCaptureInProgress) {
                        dirty = dirty or 0x100L
                    } else {
                        dirty = dirty or 0x80L
                    }
                }
                if ((dirty and 0x61L) != 0L) {
                    if (subtitleHasImage) {
                        dirty = dirty or 0x400L
                    } else {
                        dirty = dirty or 0x200L
                    }
                }
                iconVisibility = if (isCaptureInProgress) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                imageVisibility = if (subtitleHasImage) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            } else {
                // These are placeholders for when slot 0's bits are clear. The view updates that
                // read them run under the same 0x61 mask, so they are skipped in that case.
                iconVisibility = View.VISIBLE
                subtitleHasImage = false
                isCaptureInProgress = false
                imageVisibility = View.VISIBLE
            }
            // Slot 1 is isCapturing, and safeUnbox turns a null model or null value into false, so
            // dividerView becomes GONE unless capturing is true. Example: isCapturing emits true,
            // onChangeDataIndex1 sets 0x2, and the next pass re-reads only this source and updates
            // only dividerView.
            if ((dirty and 0x62L) != 0L) {
                val vmIsCapturing = if (vm != null) {
                    vm.isCapturing
                } else {
                    null
                }
                updateLiveDataRegistration(1, vmIsCapturing)
                val capturing = ViewDataBinding.safeUnbox(vmIsCapturing?.value)
                if ((dirty and 0x62L) != 0L) {
                    if (capturing) {
                        dirty = dirty or 0x1000L
                    } else {
                        dirty = dirty or 0x800L
                    }
                }
                loadingVisibility = if (!capturing) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                loadingVisibility = View.VISIBLE
            }
            // Slot 2 is isCameraActive, negated. A null model or null value gives cameraInactive
            // true, so the actionButton listener call below receives false.
            if ((dirty and 0x64L) != 0L) {
                val liveDataCameraActive = if (vm != null) {
                    vm.isCameraActive
                } else {
                    null
                }
                updateLiveDataRegistration(2, liveDataCameraActive)
                cameraInactive = !ViewDataBinding.safeUnbox(liveDataCameraActive?.value)
            } else {
                cameraInactive = false
            }
            // Slot 3 is isCameraVisible, which decides whether statusIcon is clickable; null
            // unboxes to false.
            if ((dirty and 0x68L) != 0L) {
                val liveDataCameraVisible = if (vm != null) {
                    vm.isCameraVisible
                } else {
                    null
                }
                updateLiveDataRegistration(3, liveDataCameraVisible)
                iconClickable = ViewDataBinding.safeUnbox(liveDataCameraVisible?.value)
            } else {
                iconClickable = false
            }
            // Slot 4 observes the subtitle flow again through a separate asLiveData() instance.
            // The subtitle view is therefore refreshed from bit 0x10, independently of the
            // visibility updates driven by slot 0.
            if ((dirty and 0x70L) != 0L) {
                val subTitleLoading = if (vm != null) {
                    vm.subtitleState.asLiveData()
                } else {
                    null
                }
                updateLiveDataRegistration(4, subTitleLoading)
                if (subTitleLoading != null) {
                    subTitleData = subTitleLoading.value as CameraSytarelState?
                }
            }
        } else {
            imageVisibility = View.VISIBLE
            isCaptureInProgress = false
            iconVisibility = View.VISIBLE
            iconClickable = false
            subtitleHasImage = false
            cameraInactive = false
            loadingVisibility = View.VISIBLE
        }
        // Each view update repeats the mask of the source it reads, so a change in one LiveData
        // touches only its own views.
        if ((dirty and 0x61L) != 0L) {
            statusIcon.setVisibility(iconVisibility)
            titleText.setVisibility(imageVisibility)
            actionButton.setVisibility(imageVisibility)
            ViewBindingAdapters.setVisible(helpIcon, subtitleHasImage)
            ViewBindingAdapters.setVisible(fragmentContainer, isCaptureInProgress)
            ViewBindingAdapters.setVisible(subtitleText, isCaptureInProgress)
            ViewBindingAdapters.setVisible(closeIcon, isCaptureInProgress)
        }
        if ((dirty and 0x68L) != 0L) {
            statusIcon.setClickable(iconClickable)
        }
        // The listener is set only on a full rebind. onItemClick reads mState at click time, so a
        // new model needs no rebinding here.
        if ((dirty and 0x40L) != 0L) {
            titleText.setOnClickListener(this.retryClickCallback)
        }
        if ((dirty and 0x64L) != 0L) {
            ActivityExtensions.bindClickListener(actionButton, cameraClickCallback, !cameraInactive)
        }
        if ((dirty and 0x70L) != 0L) {
            subtitleView.sytarelState = subTitleData
        }
        if ((dirty and 0x62L) != 0L) {
            dividerView.setVisibility(loadingVisibility)
        }
    }

    /**
     * This is the slot 0 callback: fieldId 0 sets bit 0x1 under the lock and returns true, and any
     * other field id is ignored. onChangeDataIndex1 to 3 do the same for bits 0x2, 0x4 and 0x8.
     */
    fun onChangeDataIndex0(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    fun onChangeDataIndex1(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    fun onChangeDataIndex2(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    fun onChangeDataIndex3(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
                return true
            }
        }
        return false
    }

    /**
     * Position 1 launches EmitCameraCheckResultJob on the viewModelScope's default dispatcher.
     * Position 2 launches ClearCaptureResultJob on Dispatchers.Default and, separately,
     * EmitCaptureSubtitleJob; nothing joins the two, so their order is not fixed. Jobs invoked
     * with this receive the launched coroutine's own CoroutineScope. A null mState or any other
     * position does nothing.
     */
    override fun onItemClick(position: Int, target: View) {
        if (position != 1) {
            if (position == 2) {
                mState?.let { vm ->
                    vm.viewModelScope.launch(Dispatchers.Default) { ClearCaptureResultJob(vm)(this) }
                    vm.viewModelScope.launch { EmitCaptureSubtitleJob(vm).run() }
                }
            }
        } else {
            mState?.let { vm ->
                vm.viewModelScope.launch { EmitCameraCheckResultJob(vm)(this) }
            }
        }
    }
}
