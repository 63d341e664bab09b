/*
 * Binds a volume check screen to a VolumeViewModel through PfcStatusBinding, passing it the
 * visualizer image, layout, button and two text views. A new state only sets bit 0x1, while
 * executeBindings acts only on the full-rebind bit 0x2, which attaches the IndexedClickListener to
 * the button. The click then comes back through onItemClick, which reads whatever state is current
 * at that moment.
 */
package app.binding5

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.binding4.ViewIds
import app.listener.OnItemClickListener
import app.view.click.IndexedClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch
import volumecheck.retryEventEmitter
import volumecheck.VolumeViewModel

class VolumeCheckBinding private constructor(
    root: View,
    bindings: Array<out Any?>,
) : PfcStatusBinding(
    root,
    bindings[5] as AppCompatImageView?,
    bindings[0] as ConstraintLayout?,
    null,
    bindings[1] as MaterialButton?,
    bindings[7] as MaterialTextView?,
    bindings[6] as MaterialTextView?,
), OnItemClickListener {

    // The views are looked up once and handed to the base binding.
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds))

    companion object {
        // Slot 4 (volume_title) and the two guides are looked up but not passed to the base
        // binding. Slots 0 and 1 come from the layout's binding tags.
        val sViewsWithIds = SparseIntArray().apply {
            put(ViewIds.guide_left, 2)
            put(ViewIds.guide_right, 3)
            put(ViewIds.volume_title, 4)
            put(ViewIds.volume_visualizer, 5)
            put(ViewIds.volume_subtitle, 6)
            put(ViewIds.volume_btn_no, 7)
        }
    }

    var dirtyFlags = -1L
    val clickCallback = IndexedClickListener(1, 1, this)

    init {
        button.setTag(null)
        layout.setTag(null)
        setRootTag(root)
        // Overwrites the initial -1 with 0x2, so the first pass attaches the button listener.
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
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean = false

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val retVal: Boolean
        // 104 is the only variable id accepted; other ids return false.
        if (104 == variableId) {
            setState(variable as VolumeViewModel?)
            retVal = true
        } else {
            retVal = false
        }
        return retVal
    }

    override fun setState(state: VolumeViewModel?) {
        // The model is stored before the bit is set and a rebind requested. Since no view reads
        // the state, that rebind finds only 0x1 and changes nothing.
        this.state = state
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(104)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        if ((dirty and 0x2L) != 0L) {
            this.button.setOnClickListener(clickCallback)
        }
    }

    /**
     * Any click position triggers retryEventEmitter in viewModelScope on its default dispatcher; a
     * null state is ignored.
     */
    override fun onItemClick(position: Int, target: View) {
        val vm = state
        if (vm != null) {
            vm.viewModelScope.launch { vm.retryEventEmitter() }
        }
    }
}
