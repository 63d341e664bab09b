/*
 * Binds a rules dialog to a RulesPresenter, and a tap on the action button launches acceptRules in
 * the presenter's viewModelScope. The root's views are mapped into a fourteen-slot array. Slot 0
 * is the root LinearLayout and slot 1 the button, while slots 2 to 13 come from the id table in
 * the companion object. The button, image and six text views go to PfcResultCardBinding. setState
 * sets dirty bit 0x1 and invalidateAll sets 0x2. Only 0x2 makes executeBindings attach the click
 * listener.
 */
package app.binding5

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch
import com.valviren.R
import app.listener.OnItemClickListener
import app.talvenex.rules.RulesPresenter
import app.view.click.IndexedClickListener

class RulesDialogBinding private constructor(
  rootView0: View,
  bindings: Array<Any?>,
) : PfcResultCardBinding(null,
    rootView0,
    bindings[1] as MaterialButton,
    bindings[13] as AppCompatImageView,
    bindings[8] as MaterialTextView,
    bindings[9] as MaterialTextView,
    bindings[10] as MaterialTextView,
    bindings[11] as MaterialTextView,
    bindings[12] as MaterialTextView,
    bindings[7] as MaterialTextView,
    ), OnItemClickListener  {
  private var mDirtyFlags: Long = -1L
  private val mCallback: IndexedClickListener

  constructor(rootView0: View) : this(rootView0, bindings(rootView0))

  /**
   * Primary-constructor parameters stay in scope inside init, so the bindings array can still be
   * read here to clear the root's tag.
   */
  init {
    (bindings[0] as LinearLayout).setTag(null)
    action.setTag(null)
    setRootTag(rootView0)
    mCallback = IndexedClickListener(1, 1, this)
    invalidateAll()
  }

  /**
   * Only variable id 82 is accepted. Every other id returns false.
   */
  public override fun setVariable(variableId: Int, item: Any?): Boolean {
    var variableSet = true
    when(variableId) {
        82 -> {
            setState(item as RulesPresenter?)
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
    // Flags 0x2 come only from invalidateAll, which init calls once. A flag of 0x1 from setState
    // alone wires nothing.
    if ((dirtyFlags and 0x2L) != 0L) {
      action.setOnClickListener(mCallback)
    }
  }

  /**
   * Stores the presenter and sets bit 0x1. executeBindings never reads state, because onItemClick
   * fetches it when the button is tapped.
   */
  public override fun setState(item: RulesPresenter?) {
    this.state = item
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(82)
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
    return false
  }

  public override fun onItemClick(
    index: Int,
    view: View,
  ): Unit {
    val vmState = state
    if (vmState != null) {
      // No dispatcher is given, so acceptRules runs in viewModelScope's own context, not on
      // Dispatchers.Default as in the other two bindings.
      vmState.viewModelScope.launch {
        with(vmState) {
          acceptRules()
        }
      }
    }
  }

  companion object {
    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.rules_container, 2)
      sViewsWithIds.put(R.id.guide_start_text, 3)
      sViewsWithIds.put(R.id.guide_end_text, 4)
      sViewsWithIds.put(R.id.guide_left, 5)
      sViewsWithIds.put(R.id.guide_right, 6)
      sViewsWithIds.put(R.id.rules_title, 7)
      sViewsWithIds.put(R.id.rules_subtitle_0, 8)
      sViewsWithIds.put(R.id.rules_subtitle_1, 9)
      sViewsWithIds.put(R.id.rules_subtitle_2, 10)
      sViewsWithIds.put(R.id.rules_subtitle_3, 11)
      sViewsWithIds.put(R.id.rules_subtitle_4, 12)
      sViewsWithIds.put(R.id.rules_image_i_agree, 13)
    }

    private fun bindings(`$root`: View) : Array<Any?> {
      // Asks for 14 slots, one more than the highest index (13) stored in sViewsWithIds, so every
      // mapped view has a place.
      return ViewDataBinding.mapBindings(null, `$root`, 14, null, sViewsWithIds)
    }
  }
}
