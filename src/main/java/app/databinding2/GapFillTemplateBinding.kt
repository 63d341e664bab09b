/*
 * Binds a gap-fill bottom-sheet layout to a GapFillParagraphTemplateViewModel, a
 * ProgressButtonViewModel, an item decoration and a list of ids. Setters and observed LiveData
 * each set one bit in dirtyFlags and request a rebind. executeBindings then takes the bits,
 * re-reads only the inputs whose mask matches and writes only the matching views. LiveData are
 * registered under local field ids 0 to 5 while binding, and onFieldChange maps those ids back to
 * bits. The included answer list shares lifecycle owner, invalidation and pending state, and binds
 * after the parent views.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as m0_2
import app.assessment.LayoutIds
import app.assessment.ViewIds
import adapters.ActivityExtensions
import app.bindingadapters.TextBindingAdapter
import app.view.click.ClickDispatcher
import app.view.click.IndexedClickListener
import com.valviren.coreui.views.HorizontalDottedProgress
import com.valviren.features.languagetest.templatecomponents.gapfill.GapFillTextView
import com.valviren.features.languagetest.templates.generics.views.BottomSheetTemplateContainer
import com.google.android.material.button.MaterialButton
import gapfill.GapFillParagraphTemplateViewModel
import app.gapfill.GapFillData
import app.gapfill.GapFillViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import parcel.FinishedSignal
import app.progressbutton.ProgressButtonState
import app.progressbutton.ProgressButtonViewModel
import loader.ViewBindingAdapters

/**
 * Slots are filled by mapBindings in the order set by includedLayouts and viewsWithIds: slot 6
 * holds the included answer-list binding and slot 9 the view with id timer_view. A view absent
 * from the layout leaves its slot null.
 */
class GapFillTemplateBinding private constructor(
    root: View,
    bindings: Array<Any?>,
) : GapFillBottomSheetBinding(
    null, root,
    bindings[5] as MaterialButton?,
    bindings[3] as FrameLayout?,
    bindings[6] as QuestionListBinding?,
    bindings[4] as HorizontalDottedProgress?,
    bindings[0] as BottomSheetTemplateContainer?,
    bindings[9] as ComposeView?,
    bindings[1] as AppCompatTextView?,
    bindings[2] as GapFillTextView?,
), ClickDispatcher {

    /**
     * Bits: 0x1 gapFillFlow, 0x2 isSubmitEnabled, 0x4 button state, 0x8 included list, 0x10
     * answerOptions, 0x20 feedbackText, 0x40 optionsAdapter, 0x80 stateModel, 0x100 options, 0x200
     * viewModel, 0x400 full rebind. The initial -1 is replaced by 0x400 when init calls
     * invalidateAll. Reads and writes after construction happen under synchronized(this).
     */
    var dirtyFlags: Long = -1L

    /**
     * Created with this binding as its ClickDispatcher, so submit-button clicks arrive in
     * dispatchClick.
     */
    val submitClickListener: IndexedClickListener

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 12, includedLayouts, viewsWithIds))

    init {
        // Views that are only looked up by id are still checked against their types.
        bindings[11] as FrameLayout?
        bindings[8] as Guideline?
        bindings[7] as Guideline?
        bindings[10] as ScrollView?
        submitButton.setTag(null)
        // Tags that mapBindings read to find bound views are cleared once the views sit in the
        // array.
        container.setTag(null)
        val includedBinding = optionList
        if (includedBinding != null) setContainedBinding(includedBinding)
        progressBar.setTag(null)
        bottomSheet.setTag(null)
        gapFillText.setTag(null)
        titleText.setTag(null)
        setRootTag(root)
        submitClickListener = IndexedClickListener(1, 0, this)
        // Called last so the first full rebind sees every field assigned, including
        // submitClickListener.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) return true }
        return optionList.hasPendingBindings()
    }

    override fun invalidateAll() {
        // Assigns instead of ORing: every mask in executeBindings contains 0x400, so this bit
        // alone makes all of them match.
        synchronized(this) { dirtyFlags = 1024L }
        optionList.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        optionList.setLifecycleOwner(owner)
    }

    /**
     * Local field ids follow the updateLiveDataRegistration calls in executeBindings: 0 is
     * gapFillFlow, 1 isSubmitEnabled, 2 the button state, 4 answerOptions and 5 feedbackText,
     * while 3 is the included list. Only fieldId 0 sets a bit and returns true, which tells data
     * binding to rebind.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean =
        when (localFieldId) {
            0 -> {
                observable as LiveData<*>?
                onChangeIsEnabledData(fieldId)
            }
            1 -> {
                observable as MutableLiveData<*>?
                onChangeLoadingState(fieldId)
            }
            2 -> {
                observable as MutableLiveData<*>?
                onChangeAnswerListLiveData(fieldId)
            }
            3 -> {
                observable as QuestionListBinding?
                onChangeQuestionField(fieldId)
            }
            4 -> {
                observable as MutableLiveData<*>?
                onChangeTitleData(fieldId)
            }
            5 -> {
                observable as MutableLiveData<*>?
                if (fieldId == 0) synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
                fieldId == 0
            }
            else -> false
        }

    fun onChangeIsEnabledData(fieldId: Int): Boolean =
        if (fieldId == 0) { synchronized(this) { dirtyFlags = dirtyFlags or 1L }; true } else false

    fun onChangeQuestionField(fieldId: Int): Boolean =
        if (fieldId == 0) { synchronized(this) { dirtyFlags = dirtyFlags or 8L }; true } else false

    fun onChangeAnswerListLiveData(fieldId: Int): Boolean =
        if (fieldId == 0) { synchronized(this) { dirtyFlags = dirtyFlags or 4L }; true } else false

    fun onChangeLoadingState(fieldId: Int): Boolean =
        if (fieldId == 0) { synchronized(this) { dirtyFlags = dirtyFlags or 2L }; true } else false

    fun onChangeTitleData(fieldId: Int): Boolean =
        if (fieldId == 0) { synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }; true } else false

    override fun dispatchClick(sourceId: Int, view: View) {
        // Acts only when a view model is set and its options adapter reports a selected option id;
        // sourceId is not read. saveAnswer runs on Dispatchers.IO in viewModelScope.
        viewModel?.let { vm ->
            vm.optionsAdapter.currentSelectedOptionId()?.let { answer ->
                vm.viewModelScope.launch(Dispatchers.IO) { vm.saveAnswer(answer) }
                // Set right after the launch, without waiting for saveAnswer to finish.
                vm.submitEvent.value = FinishedSignal
            }
        }
    }

    /**
     * The ids match those the setters pass to notifyPropertyChanged; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean =
        when (variableId) {
            2 -> { setOptionsAdapter(variable as m0_2?); true }
            79 -> { setStateModel(variable as ProgressButtonViewModel?); true }
            81 -> { setOptions(variable as List<*>?); true }
            101 -> { setViewModel(variable as GapFillParagraphTemplateViewModel?); true }
            else -> false
        }

    override fun executeBindings() {
        var dirty: Long
        // Taking and clearing the bits under the lock lets a change that arrives during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) { dirty = dirtyFlags; dirtyFlags = 0L }

        val adapter = optionsAdapter
        val stateModel = stateModel
        val options = options
        val vm = viewModel

        // Bit 0x400 marks a full rebind; lower bits track single variables and observed LiveData.
        val scrollViewId = if (dirty and 0x400L != 0L) ViewIds.sv_container else 0

        var textRes = 0
        var showProgress = false
        var clickable = false
        // 0x484 means a full rebind, a new stateModel or a new state value; re-registering field 2
        // follows a replaced stateModel to its state LiveData. With no state value the button gets
        // text resource 0, no progress bar and clickable false.
        if (dirty and 0x484L != 0L) {
            val stateData = stateModel?.state
            updateLiveDataRegistration(2, stateData)
            val state = stateData?.value as ProgressButtonState?
            if (state != null) {
                showProgress = state.isProcessing
                textRes = state.btnText
                clickable = state.isIdle
            }
        }

        val submitEnabled = if (dirty and 0x602L != 0L) {
            val enabledData = vm?.isSubmitEnabled
            updateLiveDataRegistration(1, enabledData)
            // A missing view model or a null value unboxes to false. The button is written only
            // under the same 0x602 mask, so the false from the else branch never reaches it.
            ViewDataBinding.safeUnbox(enabledData?.value as Boolean?)
        } else false
        val optionsViewModel = if (dirty and 0x600L != 0L) vm?.optionsAdapter else null
        // answerOptions (field 4) holds a GapFillViewModel whose gapFillFlow is field 0, so 0x611
        // covers both levels. If only answerOptions changes (dirty 0x10), field 0 is re-pointed at
        // the new gapFillFlow and the text gets its current data. If only gapFillFlow emits (0x1),
        // the same chain is re-read.
        val gapFillData = if (dirty and 0x611L != 0L) {
            val gapFillLiveData = vm?.answerOptions
            updateLiveDataRegistration(4, gapFillLiveData)
            val gapFill = gapFillLiveData?.value as GapFillViewModel?
            val dataLiveData = gapFill?.gapFillFlow
            updateLiveDataRegistration(0, dataLiveData)
            dataLiveData?.value as GapFillData?
        } else null
        val questionTitle = if (dirty and 0x620L != 0L) {
            val titleData = vm?.feedbackText
            updateLiveDataRegistration(5, titleData)
            titleData?.value as String?
        } else null

        if (dirty and 0x602L != 0L) {
            val btn = submitButton
            btn.isEnabled = submitEnabled
        }
        if (dirty and 0x484L != 0L) {
            val btn = submitButton
            btn.setText(textRes)
            // The last argument is the inverse of the state's isIdle.
            ActivityExtensions.bindClickListener(btn, submitClickListener, !clickable)
            ViewBindingAdapters.setVisible(progressBar, showProgress)
        }
        if (dirty and 0x440L != 0L) optionList.setAdapter(adapter)
        if (dirty and 0x600L != 0L) optionList.setUiState(optionsViewModel)
        if (dirty and 0x500L != 0L) bottomSheet.removableViewIds = (options as List<Int>?).orEmpty()
        if (dirty and 0x400L != 0L) bottomSheet.setScrollViewId(scrollViewId)
        if (dirty and 0x620L != 0L) TextBindingAdapter.bindText(titleText, questionTitle)
        if (dirty and 0x611L != 0L) gapFillText.setGapFillData(gapFillData)

        // Runs after the setAdapter and setUiState calls above, so the included list binds with
        // the values just passed in.
        executeBindingsOn(optionList)
    }

    /**
     * Each setter stores its field, sets its bit (0x40 here, matched by 0x440), notifies the
     * property id, then requests a rebind.
     */
    override fun setOptionsAdapter(adapter: m0_2?) {
        mOptionsAdapter = adapter
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setStateModel(model: ProgressButtonViewModel?) {
        mStateModel = model
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
        notifyPropertyChanged(79)
        super.requestRebind()
    }

    override fun setOptions(opts: List<*>?) {
        mOptions = opts
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
        notifyPropertyChanged(81)
        super.requestRebind()
    }

    override fun setViewModel(vm: GapFillParagraphTemplateViewModel?) {
        mViewModel = vm
        synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
        notifyPropertyChanged(101)
        super.requestRebind()
    }

    companion object {
        /**
         * Slot 3, the container FrameLayout, holds the view_mcq_answer_list include, whose binding
         * goes to slot 6.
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
