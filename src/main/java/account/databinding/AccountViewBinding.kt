/*
 * Binds a delete-account layout to a DeleteAccountViewModel: it pulls 21 views out of the inflated
 * root, shows the view model's state LiveData as subtitle text, hands loadDataAction to an
 * included image-and-button binding, and routes three click listeners into coroutines in the view
 * model's scope. Changes are recorded as bits in mDirtyFlags: 1 for the state LiveData, 2 for
 * loadDataAction, 4 for a new view model and 8 for a full invalidate. setViewModel, onFieldChange
 * and invalidateAll set bits and request a rebind. executeBindings then takes and clears the bits
 * under a lock and refreshes only the views whose masks match.
 */
package account.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.account.delete.ViewIds
import app.account.delete.ClearErrorRunner
import app.account.delete.ErrorEventRunner as EmitSignalARunner
import app.account.delete.NoneEventRunner as EmitSignalBRunner
import app.account.delete.DeleteAccountViewModel
import app.bindings.imagebutton.ImageItemBinding
import clicks.ClickHandler as OnViewClickListener
import app.country.LayoutIds
import app.ui.components.GenericErrorViewModel
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapter
import app.view.callback.ViewCallback as ClickHandler

/**
 * The superclass gets views picked by fixed slot from the array that mapBindings fills: slot 6 is
 * the included image binding declared in INCLUDES, and slots 9 and 15 come from VIEWS_WITH_IDS, so
 * these indices must stay in step with the companion tables.
 */
class AccountViewBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  `_all`: Array<Any?>,
) : ViewFlipperBinding(bindingComponent,
    root,
    `_all`[6] as ImageItemBinding,
    `_all`[9] as ViewFlipper,
    `_all`[1] as AppCompatImageView,
    `_all`[5] as AppCompatTextView,
    `_all`[3] as AppCompatTextView,
    `_all`[4] as AppCompatTextView,
    `_all`[15] as View
), ClickHandler {
  /**
   * Click source id 1; executeBindings attaches it to icon, and bindView maps it to
   * EmitSignalARunner.
   */
  val mCallback2: OnViewClickListener

  /**
   * Click source id 2; attached to titleText and mapped to EmitSignalBRunner in bindView.
   */
  val mCallback3: OnViewClickListener

  /**
   * Click source id 3; attached to descriptionText and mapped to ClearErrorRunner in bindView.
   */
  val mCallback4: OnViewClickListener

  /**
   * Bit set of pending work (1 state LiveData, 2 loadDataAction, 4 view model, 8 full rebind); the
   * init block's invalidateAll replaces this starting value with 8.
   */
  var mDirtyFlags: Long = -1

  /**
   * mapBindings walks the root and fills a 21-slot array, using INCLUDES and VIEWS_WITH_IDS to
   * decide which view lands in which slot.
   */
  constructor(root: View) : this(null, root,
      ViewDataBinding.mapBindings(null, root, 21, INCLUDES, VIEWS_WITH_IDS))

  init {
    val button: ImageItemBinding = `_all`[6] as ImageItemBinding
    this.setContainedBinding(button)
    this.icon.setTag(null)
    (`_all`[0] as ConstraintLayout).setTag(null)
    (`_all`[2] as FrameLayout).setTag(null)
    this.descriptionText.setTag(null)
    this.subtitleText.setTag(null)
    this.titleText.setTag(null)
    // setRootTag ties this binding to the root view.
    setRootTag(root)
    // The numbers given here are the sourceId values that bindView later switches on.
    this.mCallback4 = OnViewClickListener(this, 3)
    this.mCallback2 = OnViewClickListener(this, 1)
    this.mCallback3 = OnViewClickListener(this, 2)
    // This must come after the three callbacks are assigned, because the first executeBindings
    // runs with bit 8 set and attaches them as click listeners.
    invalidateAll()
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // The included binding gets the same owner, so its own LiveData observation follows the same
    // lifecycle.
    imageItem.setLifecycleOwner(lifecycleOwner)
  }

  public override fun bindView(
    sourceId: Int,
    callbackArg_0: View,
  ) {
    // Each branch reads the current view model and does nothing when it is null; otherwise the
    // runner is launched in viewModelScope, so the work is tied to the view model rather than to
    // the click.
    when (sourceId) {
      1 -> {
        val viewModel: DeleteAccountViewModel? = this.viewModel
        if (viewModel!= null) {
          viewModel.viewModelScope.launch { EmitSignalARunner(viewModel).run() }
        }
      }
      2 -> {
        val viewModel_1: DeleteAccountViewModel? = this.viewModel
        if (viewModel_1!= null) {
          viewModel_1.viewModelScope.launch { EmitSignalBRunner(viewModel_1).run() }
        }
      }
      3 -> {
        val viewModel_2: DeleteAccountViewModel? = this.viewModel
        if (viewModel_2!= null) {
          viewModel_2.viewModelScope.launch { ClearErrorRunner(viewModel_2).run() }
        }
      }
    }
  }

  public override fun setVariable(variableId: Int, `value`: Any?): Boolean  {
    var variableSet = true
    when (variableId) {
      // Only variable id 101 is accepted; any other id returns false, so the caller knows the
      // variable does not belong to this layout.
      101 -> {
        setViewModel(value as DeleteAccountViewModel?)
      }
      else -> {
        variableSet = false
      }
    }
    return variableSet
  }

  protected override fun executeBindings() {
    var viewModelState: String? = null
    var dirtyFlags: Long = 0
    // Flags are copied and cleared in one locked step, so a change arriving during binding sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel: DeleteAccountViewModel? = this.viewModel
    // 0xd is bits 1, 4 and 8. The state text is refreshed when the LiveData fired, the view model
    // was replaced or everything was invalidated. For example, flags 4 after setViewModel pass
    // this test.
    if ((dirtyFlags and 0xdL) != 0L) {
      val viewModelStateLiveData: LiveData<String>? = viewModel?.state
      // Registering under local field id 0 makes later LiveData changes come back through
      // onFieldChange with localFieldId 0, which sets bit 1.
      updateLiveDataRegistration(0, viewModelStateLiveData)
      viewModelState = viewModelStateLiveData?.value
    }

    var viewModelLoadDataAction: GenericErrorViewModel? = null
    // 0xc is bits 4 and 8, so loadDataAction is reread only when the view model changed or on a
    // full rebind; with no view model it stays null and the included binding gets null.
    if ((dirtyFlags and 0xcL) != 0L) {
      if (viewModel != null) {
        viewModelLoadDataAction = viewModel.loadDataAction
      }
    }

    if ((dirtyFlags and 0xcL) != 0L) {
      this.imageItem.setViewModel(viewModelLoadDataAction)
    }

    // Listeners are attached only on a full rebind (bit 8). Flags of 4 from setViewModel skip this
    // block.
    if ((dirtyFlags and 0x8L) != 0L) {
      this.icon.setOnClickListener(mCallback2)
      this.descriptionText.setOnClickListener(mCallback4)
      this.titleText.setOnClickListener(mCallback3)
    }

    if ((dirtyFlags and 0xdL) != 0L) {
      TextBindingAdapter.setText(this.subtitleText, viewModelState)
    }

    // Runs the included binding's pending bindings as part of this pass.
    executeBindingsOn(this.imageItem)
  }

  public override fun invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing drops the other bits, since 8 already covers every mask
      // tested in executeBindings.
      mDirtyFlags = 8
    }
    imageItem.invalidateAll()
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean  {
    synchronized(this) {
          if (mDirtyFlags != 0L) {
          return true;
      }
    }
    // Also counts as pending when only the included binding has work left.
    if (imageItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int,
  ): Boolean  {
    // Local field 0 is the state LiveData and 1 is loadDataAction; any other id reports no change.
    return when (localFieldId) {
      0 -> onChangeViewModelStateLiveData(fieldId)
      1 -> onChangeViewModelLoadDataAction(`object`, fieldId)
      else -> false
    }
  }

  fun onChangeViewModelStateLiveData(
    fieldId: Int,
  ): Boolean  {
    // Only fieldId 0, a change of the whole object, marks bit 1; other field ids are ignored and
    // return false.
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 1
      return true
    }
  }

  private fun onChangeViewModelLoadDataAction(LiveDataLoadDataAction: Any?, fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      // Marks bit 2 for a loadDataAction change.
      mDirtyFlags = mDirtyFlags or 2
      return true
    }
  }

  override fun setViewModel(MviViewModel: DeleteAccountViewModel?) {
    this.viewModel = MviViewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 4
    }
    // 101 is the same id setVariable accepts, so listeners for that property are told about the
    // new view model.
    notifyPropertyChanged(101)
    super.requestRebind()
  }

    companion object {
        /**
         * Declares that the view in slot 2 (the FrameLayout) holds an included
         * view_image_one_button layout whose binding is stored in slot 6.
         */
        private val INCLUDES: IncludedLayouts = IncludedLayouts(21).apply {
            setIncludes(2,
          arrayOf("view_image_one_button" ),
          intArrayOf(6),
          intArrayOf(LayoutIds.view_image_one_button))
        }

        /**
         * Maps layout view ids to array slots 7 to 20; the flipper (9) and the separator (15) are
         * among the views passed to the superclass.
         */
        val VIEWS_WITH_IDS: SparseIntArray = SparseIntArray().apply {
            put(ViewIds.guideline_top, 7)
        put(ViewIds.tv_account_view_header, 8)
        put(ViewIds.flipper, 9)
        put(ViewIds.container_loading_state, 10)
        put(ViewIds.progress_bar, 11)
        put(ViewIds.cv_account_top_container, 12)
        put(ViewIds.cv_account_view_subcontainer, 13)
        put(ViewIds.tv_account_view_title, 14)
        put(ViewIds.view_account_view_separator, 15)
        put(ViewIds.tv_account_view_problem, 16)
        put(ViewIds.cv_account_delete_container, 17)
        put(ViewIds.cv_account_delete_subcontainer, 18)
        put(ViewIds.tv_account_delete_title, 19)
        put(ViewIds.tv_account_delete_body, 20)
        }
    }

}
