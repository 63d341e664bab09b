/*
 * Binds a button layout to a PFCCompleteViewModel, and a tap on the button starts two background
 * coroutines in that model's scope. The constructor maps the root's views into a five-slot array.
 * It hands the layout and button to ButtonLayoutBinding and installs an IndexedClickListener that
 * calls back into onItemClick. mDirtyFlags is shared under a lock: setState sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings consumes both bits but acts only on 0x2.
 */
package app.binding5

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.valviren.R
import app.listener.OnItemClickListener
import app.talvenex.complete.PFCCompleteViewModel
import app.talvenex.complete.emitEvent
import app.talvenex.complete.loadSecurityMode
import app.view.click.IndexedClickListener

class ImageDialogBinding private constructor(
  rootView0: View,
  bindings: Array<Any?>,
) : ButtonLayoutBinding(rootView0,
    bindings[0] as ConstraintLayout,
    null,
    bindings[1] as MaterialButton,
    ), OnItemClickListener  {
  /**
   * Bit 0x1 marks a new state and bit 0x2 a full invalidation. The -1 start value is overwritten
   * by invalidateAll in init.
   */
  private var mDirtyFlags: Long = -1L
  private val mCallback: IndexedClickListener

  constructor(rootView0: View) : this(rootView0, bindings(rootView0))

  init {
    layout.setTag(null)
    button.setTag(null)
    setRootTag(rootView0)
    // Must be assigned before invalidateAll requests the first rebind, because that pass attaches
    // this listener to the button. It passes this binding as the OnItemClickListener.
    mCallback = IndexedClickListener(1, 1, this)
    invalidateAll()
  }

  public override fun setVariable(variableId: Int, item: Any?): Boolean {
    var variableSet = true
    when(variableId) {
        // Only variable id 17 is accepted. Any other id returns false, so the caller knows it was
        // not set here.
        17 -> {
            setState(item as PFCCompleteViewModel?)
        }
        else -> variableSet = false
    }
    return variableSet;
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    // Only an invalidation attaches the listener. A later setState (flags 0x1) leaves the button
    // alone, since onItemClick reads state itself when tapped.
    if ((dirtyFlags and 0x2L) != 0L) {
      button.setOnClickListener(mCallback)
    }
  }

  public override fun setState(item: PFCCompleteViewModel?) {
    this.state = item
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(17)
    super.requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
        mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int,
  ): Boolean {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false
  }

  public override fun onItemClick(
    index: Int,
    view: View,
  ): Unit {
    // Reads state once, so both launches use the same model. If state is null, the tap does
    // nothing.
    val vmState = state
    if (vmState != null) {
      // These are two independent coroutines on Dispatchers.Default, so emitEvent is not ordered
      // after loadSecurityMode and may run alongside it.
      vmState.viewModelScope.launch(Dispatchers.Default) {
        with(vmState) {
          loadSecurityMode()
        }
      }
      vmState.viewModelScope.launch(Dispatchers.Default) {
        with(vmState) {
          emitEvent()
        }
      }
    }
  }

  companion object {
    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.guide_left, 2)
      sViewsWithIds.put(R.id.guide_right, 3)
      sViewsWithIds.put(R.id.image, 4)
    }

    private fun bindings(`$root`: View) : Array<Any?> {
      return ViewDataBinding.mapBindings(null, `$root`, 5, null, sViewsWithIds)
    }
  }
}
