/*
 * Binds a scrolling detail card to a TestPresentationViewModel and an optional click listener. It
 * fills five text views from the model's testPresentationData and wires two buttons. The root's
 * views land in a fourteen-slot array whose slots 1 to 7 feed PfcActionCardBinding.
 * setClickListener, setState and invalidateAll set dirty bits 0x1, 0x2 and 0x4 under a lock.
 * executeBindings takes and clears those bits in one step, then redoes only the work whose bits
 * are set.
 */
package app.binding5

import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listener.OnItemClickListener
import testpresentation.TestPresentationData
import testpresentation.TestPresentationViewModel
import app.view.click.IndexedClickListener
import textbinding.TextBindingAdapter
import com.valviren.R

class SkillDetailBinding private constructor(
  rootView0: View,
  bindings: Array<Any?>,
) : PfcActionCardBinding(null,
    rootView0,
    bindings[7] as MaterialButton,
    bindings[1] as AppCompatImageView,
    bindings[6] as MaterialTextView,
    bindings[3] as MaterialTextView,
    bindings[5] as MaterialTextView,
    bindings[4] as MaterialTextView,
    bindings[2] as MaterialTextView,
    ), OnItemClickListener  {
  /**
   * Bit 0x1 is the click listener, 0x2 the state and 0x4 a full invalidation. The -1 start value
   * is replaced in init.
   */
  private var mDirtyFlags: Long = -1L
  private val mCallback: IndexedClickListener

  constructor(rootView0: View) : this(rootView0, bindings(rootView0))

  init {
    action.setTag(null)
    icon.setTag(null)
    (bindings[0] as ScrollView).setTag(null)
    subtitle.setTag(null)
    primary.setTag(null)
    tertiary.setTag(null)
    secondary.setTag(null)
    title.setTag(null)
    setRootTag(rootView0)
    mCallback = IndexedClickListener(1, 1, this)
    invalidateAll()
  }

  public override fun setVariable(variableId: Int, item: Any?): Boolean {
    var variableSet = true
    // Variable 61 is the click listener and 101 the state. Any other id returns false.
    when(variableId) {
        61 -> {
            setClickListener(item as View.OnClickListener?)
        }
        101 -> {
            setState(item as TestPresentationViewModel?)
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
    var clickListenerValue: View.OnClickListener? = clickListener
    var stateValue: TestPresentationViewModel? = state

    // Each mask pairs one input bit with the invalidation bit: 0x5 for the listener and 0x6 for
    // the state. For example, flags 0x2 after setState give dirtyFlags6 = 0x2 and dirtyFlags5 = 0,
    // so only the texts are rebound. Flags 0x4 make both masks non-zero.
    val dirtyFlags5: Long = dirtyFlags and 0x5L
    val dirtyFlags6: Long = dirtyFlags and 0x6L
    var testPresentationData: TestPresentationData? = null
    var sectionFourValueState: String? = null
    var titleState: String? = null
    var sectionOneValueState: String? = null
    var sectionThreeValueState: String? = null
    var sectionTwoValueState: String? = null

    // A null state or null testPresentationData leaves all five strings null. They are still
    // passed to the text views below, which get null rather than being skipped.
    if (dirtyFlags6 != 0L) {



        if (stateValue != null) {
            // read state.testPresentationData
            testPresentationData = stateValue.testPresentationData
        }


        if (testPresentationData != null) {
            // read state.testPresentationData.title
            titleState = testPresentationData.title
            // read state.testPresentationData.sectionOneValue
            sectionOneValueState = testPresentationData.sectionOneValue
            // read state.testPresentationData.sectionTwoValue
            sectionTwoValueState = testPresentationData.sectionTwoValue
            // read state.testPresentationData.sectionThreeValue
            sectionThreeValueState = testPresentationData.sectionThreeValue
            // read state.testPresentationData.sectionFourValue
            sectionFourValueState = testPresentationData.sectionFourValue
        }
    }
    // Set only on invalidation, which happens once from init. The listener reads state when
    // tapped, so later state changes need no re-wiring.
    if ((dirtyFlags and 0x4L) != 0L) {
      action.setOnClickListener(mCallback)
    }
    if (dirtyFlags5 != 0L) {
      // The icon gets the caller's listener directly, including null when none has been set.
      icon.setOnClickListener(clickListenerValue)
    }
    if (dirtyFlags6 != 0L) {
      TextBindingAdapter.setText(subtitle, sectionFourValueState)
      TextBindingAdapter.setText(primary, sectionOneValueState)
      TextBindingAdapter.setText(tertiary, sectionThreeValueState)
      TextBindingAdapter.setText(secondary, sectionTwoValueState)
      TextBindingAdapter.setText(title, titleState)
    }
  }

  /**
   * Sets bit 0x1, so the next pass touches only the icon unless other bits are also pending.
   */
  public override fun setClickListener(item: View.OnClickListener?) {
    this.clickListener = item
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(61)
    super.requestRebind()
  }

  public override fun setState(item: TestPresentationViewModel?) {
    this.state = item
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(101)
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

  /**
   * Replaces every pending bit with 0x4. Both masks and the action check include 0x4, so the next
   * pass redoes all three steps.
   */
  public override fun invalidateAll(): Unit {
    synchronized(this) {
        mDirtyFlags = 0x4L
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
    // A tap while state is null does nothing. Otherwise securityMode runs in a coroutine on
    // Dispatchers.Default.
    val vmState = state
    if (vmState != null) {
      vmState.viewModelScope.launch(Dispatchers.Default) {
        with(vmState) {
          securityMode()
        }
      }
    }
  }

  companion object {
    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.guide_top, 8)
      sViewsWithIds.put(R.id.guide_start_text, 9)
      sViewsWithIds.put(R.id.guide_left, 10)
      sViewsWithIds.put(R.id.guide_right, 11)
      sViewsWithIds.put(R.id.guide_bottom, 12)
      sViewsWithIds.put(R.id.title, 13)
    }

    private fun bindings(`$root`: View) : Array<Any?> {
      // Asks for 14 slots, covering the highest index (13) stored in sViewsWithIds.
      return ViewDataBinding.mapBindings(null, `$root`, 14, null, sViewsWithIds)
    }
  }
}
