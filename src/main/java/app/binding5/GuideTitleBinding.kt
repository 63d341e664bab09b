/*
 * Binds an interstitial guide title to an InterstitialViewModel and to a click listener supplied
 * from outside. Bits 0x1 (click listener), 0x2 (state) and 0x4 (full rebind) are set under the
 * object lock and consumed by executeBindings. The supplied listener goes on image whenever it or
 * a full rebind is flagged, while layout gets the IndexedClickListener only on a full rebind.
 * Layout clicks come back through onItemClick, which launches CancelJobSecurityModeCoroutine for
 * the current model.
 */
package app.binding5

import android.util.SparseIntArray
import android.view.View
import android.view.View.OnClickListener
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.binding4.ViewIds
import app.listener.OnItemClickListener
import app.preflight.interstitial.CancelJobSecurityModeCoroutine
import app.preflight.interstitial.InterstitialViewModel
import app.view.click.IndexedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuideTitleBinding private constructor(
    root: View,
    bindings: Array<out Any?>,
) : ClickableImageBinding(
    null,
    root,
    bindings[1] as AppCompatImageView?,
    bindings[0] as ConstraintLayout?,
), OnItemClickListener {

    // The views are looked up once and handed to the base binding.
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds))

    companion object {
        // Slots 2 and 3 are looked up but not passed on. Slots 0 and 1, the layout and image, come
        // from the layout's binding tags.
        val sViewsWithIds = SparseIntArray().apply {
            put(ViewIds.guide_top, 2)
            put(ViewIds.title, 3)
        }
    }

    var dirtyFlags = -1L
    val clickCallback = IndexedClickListener(1, 1, this)

    init {
        image.setTag(null)
        layout.setTag(null)
        setRootTag(root)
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
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean = false

    /**
     * Accepts two variable ids: 61 for the click listener and 101 for the state. Any other id
     * returns false without changing anything.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (61 == variableId) {
            setClickListener(variable as OnClickListener?)
        } else if (101 == variableId) {
            setState(variable as InterstitialViewModel?)
        } else {
            return false
        }
        return true
    }

    override fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(61)
        super.requestRebind()
    }

    override fun setState(state: InterstitialViewModel?) {
        this.state = state
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(101)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val clickListener = this.clickListener
        // 0x5 is the listener bit plus the full-rebind bit. Example: setClickListener(null) after
        // the first bind gives dirty 0x1, so image's listener is replaced with null and layout is
        // left alone.
        if ((dirty and 0x5L) != 0L) {
            image.setOnClickListener(clickListener)
        }
        if ((dirty and 0x4L) != 0L) {
            layout.setOnClickListener(clickCallback)
        }
    }

    /**
     * Position and target are ignored. With a null state nothing is launched; otherwise the
     * coroutine runs on Dispatchers.Default and receives its own CoroutineScope.
     */
    override fun onItemClick(position: Int, target: View) {
        val vm = state
        if (vm != null) {
            vm.viewModelScope.launch(Dispatchers.Default) { CancelJobSecurityModeCoroutine(vm)(this) }
        }
    }
}
