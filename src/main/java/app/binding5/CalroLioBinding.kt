/*
 * Binds a grant screen's views to a GrantViewModel by handing the looked-up views to
 * GuideStateBinding and routing clicks on the body text and primary button back into onItemClick.
 * Setters and invalidateAll set dirty bits under the object lock: 0x1 for a new state and 0x2 for
 * a full rebind. executeBindings takes and clears these bits before acting. Only a full rebind
 * touches views, because the click handler reads mState at click time.
 */
package app.binding5

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.binding4.ViewIds
import app.calrolio.ui.GrantRequestLauncher
import app.calrolio.ui.GrantStateCollector
import app.calrolio.ui.GrantViewModel
import app.listener.OnItemClickListener
import app.view.click.IndexedClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalroLioBinding private constructor(
    root: View,
    bindings: Array<out Any?>,
) : GuideStateBinding(
    root,
    bindings[7] as AppCompatImageView?,
    bindings[0] as ConstraintLayout?,
    null,
    bindings[1] as MaterialButton?,
    bindings[2] as MaterialTextView?,
    bindings[6] as MaterialTextView?,
), OnItemClickListener {

    // The views are looked up once and handed to the base binding.
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds))

    companion object {
        // Maps layout ids to slots in the mapBindings array. Slots 0 to 2 have no id entry here
        // and come from the layout's binding tags. Slots 3 to 5 are looked up but not passed to
        // the base binding.
        val sViewsWithIds = SparseIntArray().apply {
            put(ViewIds.guide_left, 3)
            put(ViewIds.guide_right, 4)
            put(ViewIds.camera_security_title, 5)
            put(ViewIds.camera_security_subtitle, 6)
            put(ViewIds.camera_security_image, 7)
        }
    }

    var dirtyFlags = -1L
    val clickCallbackTwo = IndexedClickListener(2, 1, this)
    val clickCallbackOne = IndexedClickListener(1, 1, this)

    init {
        bodyText.setTag(null)
        primaryButton.setTag(null)
        guideLayout.setTag(null)
        setRootTag(root)
        // Replaces the initial -1 with only the full-rebind bit, so the first executeBindings
        // attaches both listeners.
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
        // 12 is the only variable id this binding accepts; any other id returns false and leaves
        // the state untouched.
        if (12 == variableId) {
            setState(variable as GrantViewModel?)
            retVal = true
        } else {
            retVal = false
        }
        return retVal
    }

    override fun setState(state: GrantViewModel?) {
        this.mState = state
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        // Example: a setState before the first pass leaves the flags at 0x3, which includes 0x2,
        // so both listeners are set. A later setState on its own gives 0x1 and changes no view.
        if ((dirty and 0x2L) != 0L) {
            this.bodyText.setOnClickListener(clickCallbackTwo)
            this.primaryButton.setOnClickListener(clickCallbackOne)
        }
    }

    /**
     * Position 1 launches GrantStateCollector and position 2 launches GrantRequestLauncher, both
     * in the model's viewModelScope on Dispatchers.Default. Any other position, or a null mState,
     * does nothing.
     */
    override fun onItemClick(position: Int, target: View) {
        if (position != 1) {
            if (position == 2) {
                val vm = mState
                if (vm != null) {
                    vm.viewModelScope.launch(Dispatchers.Default) { GrantRequestLauncher(vm)() }
                }
            }
        } else {
            val vm = mState
            if (vm != null) {
                vm.viewModelScope.launch(Dispatchers.Default) { GrantStateCollector(vm)() }
            }
        }
    }
}
