/*
 * Binds the MCQ bottom-sheet layout to a ZalvoVanTemplateViewModel, a ProgressButtonViewModel, two
 * item decorations and a list of ids. It also fills a RecyclerView with the view model's answer
 * items, next to the included option list. Setters and observed LiveData each set one bit in
 * dirtyFlags and request a rebind. executeBindings then takes the bits and rebinds only the views
 * whose mask matches, finishing with the included list. LiveData are registered under local ids 0
 * to 4 while binding and mapped back to bits by onFieldChange.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as m0_2
import app.assessment.LayoutIds
import app.assessment.ViewIds
import adapters.ActivityExtensions
import app.bindingadapters.TextBindingAdapter
import app.view.click.ClickDispatcher
import app.view.click.IndexedClickListener
import com.valviren.coreui.views.HorizontalDottedProgress
import com.valviren.features.languagetest.templates.generics.views.BottomSheetTemplateContainer
import com.google.android.material.button.MaterialButton
import zalvovan.ZalvoVanTemplateViewModel
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import me.tatarka.bindingcollectionadapter2.ItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import parcel.FinishedSignal
import app.progressbutton.ProgressButtonState
import app.progressbutton.ProgressButtonViewModel
import app.recyclerview.addDecorationIfNotNull
import loader.ViewBindingAdapters

/** Data binding for the MCQ bottom-sheet template layout. */
class McqTemplateBinding private constructor(
    root: View,
    bindings: Array<Any?>,
) : BottomSheetListBinding(
    null, root,
    bindings[5] as MaterialButton?,
    bindings[3] as FrameLayout?,
    bindings[6] as QuestionListBinding?,
    bindings[4] as HorizontalDottedProgress?,
    bindings[0] as BottomSheetTemplateContainer?,
    bindings[2] as RecyclerView?,
    bindings[9] as ComposeView?,
    bindings[1] as TextView?,
), ClickDispatcher {

    /**
     * Bits: 0x1 isSubmitEnabled, 0x2 button state, 0x4 included list, 0x8 answerItems, 0x10
     * questionTitle, 0x20 optionsAdapter, 0x40 stateModel, 0x80 answersAdapter, 0x100 options,
     * 0x200 viewModel, 0x400 full rebind. The bit layout differs from GapFillTemplateBinding, so
     * masks cannot be copied between the two. The initial -1 is overwritten by init's
     * invalidateAll.
     */
    var dirtyFlags: Long = -1L

    /**
     * Gives the submit button a listener that calls back into dispatchClick; it is reattached
     * whenever the button state rebinds.
     */
    val submitClickListener: IndexedClickListener

    /**
     * mapBindings collects 12 slots; slot 2 is the answer RecyclerView and slot 6 the included
     * option-list binding.
     */
    constructor(root: View) : this(
        root,
        ViewDataBinding.mapBindings(null, root, 12, includedLayouts, viewsWithIds)
    )

    init {
        // Views that are only looked up by id are still checked against their types.
        bindings[11] as FrameLayout?
        bindings[8] as Guideline?
        bindings[7] as Guideline?
        bindings[10] as ScrollView?
        submitButton.setTag(null)
        container.setTag(null)
        val includedBinding = optionList
        if (includedBinding != null) setContainedBinding(includedBinding)
        progressBar.setTag(null)
        bottomSheet.setTag(null)
        recyclerView.setTag(null)
        titleText.setTag(null)
        setRootTag(root)
        submitClickListener = IndexedClickListener(1, 0, this)
        // Called last, so the first full rebind runs with submitClickListener already assigned.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) return true }
        return optionList.hasPendingBindings()
    }

    override fun invalidateAll() {
        // Overwrites rather than ORs: 0x400 is in every mask that executeBindings checks (0x442,
        // 0x601, 0x608, 0x610, 0x600, 0x420, 0x480, 0x500), so no view is skipped.
        synchronized(this) { dirtyFlags = 1024L }
        optionList.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        optionList.setLifecycleOwner(owner)
    }

    /**
     * Local ids match executeBindings: 0 is isSubmitEnabled, 1 the button state, 3 answerItems and
     * 4 questionTitle, while 2 is the included list. A change to the whole value (fieldId 0) sets
     * the bit and returns true; any other fieldId is ignored.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean =
        when (localFieldId) {
            0 -> {
                observable as LiveData<*>?
                onChangeTitleData(fieldId)
            }
            1 -> {
                observable as MutableLiveData<*>?
                onChangeLoadingState(fieldId)
            }
            2 -> {
                observable as QuestionListBinding?
                onChangeQuestionField(fieldId)
            }
            3 -> {
                observable as MutableLiveData<*>?
                onChangeAnswerListData(fieldId)
            }
            4 -> {
                observable as MutableLiveData<*>?
                if (fieldId == 0) synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
                fieldId == 0
            }
            else -> false
        }

    fun onChangeTitleData(fieldId: Int): Boolean =
        if (fieldId == 0) { synchronized(this) { dirtyFlags = dirtyFlags or 1L }; true } else false

    fun onChangeLoadingState(fieldId: Int): Boolean =
        if (fieldId == 0) { synchronized(this) { dirtyFlags = dirtyFlags or 2L }; true } else false

    fun onChangeQuestionField(fieldId: Int): Boolean =
        if (fieldId == 0) { synchronized(this) { dirtyFlags = dirtyFlags or 4L }; true } else false

    fun onChangeAnswerListData(fieldId: Int): Boolean =
        if (fieldId == 0) { synchronized(this) { dirtyFlags = dirtyFlags or 8L }; true } else false

    override fun dispatchClick(sourceId: Int, view: View) {
        // Needs a view model and a selected option id from its optionsViewModel, otherwise the
        // click is dropped. saveAnswer runs on Dispatchers.Default, while submitEvent is set at
        // once.
        viewModel?.let { vm ->
            vm.optionsViewModel.currentSelectedOptionId()?.let { answer ->
                vm.viewModelScope.launch(Dispatchers.Default) { vm.saveAnswer(answer) }
                vm.submitEvent.value = FinishedSignal
            }
        }
    }

    /**
     * Five ids are accepted: 16 carries the answers decoration, and the rest match the ids of the
     * gap-fill binding.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean =
        when (variableId) {
            2 -> { setOptionsAdapter(variable as m0_2?); true }
            16 -> { setAnswersAdapter(variable as m0_2?); true }
            79 -> { setStateModel(variable as ProgressButtonViewModel?); true }
            81 -> { setOptions(variable as List<*>?); true }
            101 -> { setViewModel(variable as ZalvoVanTemplateViewModel?); true }
            else -> false
        }

    override fun executeBindings() {
        var dirty: Long
        // Snapshot and clear under the lock; bits set by later changes wait for the next pass.
        synchronized(this) { dirty = dirtyFlags; dirtyFlags = 0L }

        val optionsAdapter = optionsAdapter
        val stateModel = stateModel
        val answersAdapter = answersAdapter
        val options = options
        val vm = viewModel

        // Bit 0x400 marks a full rebind; lower bits track single variables and observed LiveData.
        val scrollViewId = if (dirty and 0x400L != 0L) ViewIds.sv_container else 0

        var textRes = 0
        var showProgress = false
        var clickable = false
        // 0x442 means a full rebind, a new stateModel or a new state value. Without a state value
        // the button shows text resource 0 and the progress bar stays hidden.
        if (dirty and 0x442L != 0L) {
            val stateData = stateModel?.state
            updateLiveDataRegistration(1, stateData)
            val state = stateData?.value as ProgressButtonState?
            if (state != null) {
                showProgress = state.isProcessing
                textRes = state.btnText
                clickable = state.isIdle
            }
        }

        val submitEnabled = if (dirty and 0x601L != 0L) {
            val enabledData = vm?.isSubmitEnabled
            updateLiveDataRegistration(0, enabledData)
            ViewDataBinding.safeUnbox(enabledData?.value as Boolean?)
        } else false
        // onItemBind is read directly, not observed, so a new value is seen only when 0x608
        // matches for another reason.
        val itemBinder = if (dirty and 0x608L != 0L) vm?.onItemBind else null
        // Example: if only answerItems emits, dirty is 0x8, so 0x608 matches but 0x601 and 0x610
        // do not. The list and item binder are re-read, and the button and title are left as they
        // are.
        val answerItems = if (dirty and 0x608L != 0L) {
            val itemsData = vm?.answerItems
            updateLiveDataRegistration(3, itemsData)
            itemsData?.value as List<*>?
        } else null
        val optionsViewModel = if (dirty and 0x600L != 0L) vm?.optionsViewModel else null
        val questionTitle = if (dirty and 0x610L != 0L) {
            val titleData = vm?.questionTitle
            updateLiveDataRegistration(4, titleData)
            titleData?.value as String?
        } else null

        if (dirty and 0x601L != 0L) {
            val btn = submitButton
            btn.isEnabled = submitEnabled
        }
        if (dirty and 0x442L != 0L) {
            val btn = submitButton
            btn.setText(textRes)
            ActivityExtensions.bindClickListener(btn, submitClickListener, !clickable)
            ViewBindingAdapters.setVisible(progressBar, showProgress)
        }
        if (dirty and 0x420L != 0L) optionList.setAdapter(optionsAdapter)
        if (dirty and 0x600L != 0L) optionList.setUiState(optionsViewModel)
        if (dirty and 0x500L != 0L) bottomSheet.removableViewIds = (options as List<Int>?).orEmpty()
        if (dirty and 0x400L != 0L) bottomSheet.setScrollViewId(scrollViewId)
        // Runs on a full rebind or a new answersAdapter, passing that decoration to the
        // RecyclerView extension.
        if (dirty and 0x480L != 0L) recyclerView.addDecorationIfNotNull(answersAdapter)
        if (dirty and 0x608L != 0L) {
            // Whenever 0x608 matches, including the first full rebind, a view model with a
            // non-null onItemBind must be set, or binding stops with this exception.
            if (itemBinder == null) throw NullPointerException("onItemBind == null")
            // Wraps the binder in an ItemBinding and hands it the answer items; the other adapter
            // arguments are left null.
            BindingRecyclerViewAdapters.setAdapter<Any>(recyclerView, ItemBinding.of(itemBinder), answerItems as List<Any>?, null, null, null, null)
        }
        if (dirty and 0x610L != 0L) TextBindingAdapter.bindText(titleText, questionTitle)

        // The included list binds last, after the setAdapter and setUiState calls above.
        executeBindingsOn(optionList)
    }

    override fun setOptionsAdapter(adapter: m0_2?) {
        mOptionsAdapter = adapter
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Bit 0x80 is matched only by 0x480, so a new decoration updates just the RecyclerView.
     */
    override fun setAnswersAdapter(adapter: m0_2?) {
        mAnswersAdapter = adapter
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    override fun setStateModel(model: ProgressButtonViewModel?) {
        mStateModel = model
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
        notifyPropertyChanged(79)
        super.requestRebind()
    }

    override fun setOptions(opts: List<*>?) {
        mOptions = opts
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
        notifyPropertyChanged(81)
        super.requestRebind()
    }

    override fun setViewModel(vm: ZalvoVanTemplateViewModel?) {
        mViewModel = vm
        synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
        notifyPropertyChanged(101)
        super.requestRebind()
    }

    companion object {
        /**
         * Slot 3 holds the view_mcq_answer_list include, and its binding is placed in slot 6.
         */
        private val includedLayouts = ViewDataBinding.IncludedLayouts(12).apply {
            setIncludes(3, arrayOf("view_mcq_answer_list"), intArrayOf(6), intArrayOf(LayoutIds.view_mcq_answer_list))
        }

        @JvmField
        val viewsWithIds = SparseIntArray().apply {
            put(ViewIds.guideline_outer_right, 7)
            put(ViewIds.guideline_outer_left, 8)
            put(ViewIds.timer_view, 9)
            put(ViewIds.sv_container, 10)
            put(ViewIds.container_btn_next, 11)
        }
    }
}
