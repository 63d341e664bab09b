/*
 * Binds a dialog's views to several DeveloperOptionsViewModel2 instances, one
 * DeveloperOptionsSharedViewModel and a set of click listeners, using the androidx data binding
 * runtime. Setters and change handlers only record work: each ORs one bit into mDirtyFlags.
 * Setters also call requestRebind, and the change handlers return true so the runtime schedules a
 * pass. executeBindings then takes and clears those bits under the lock, reads only the LiveData
 * whose bits are set, registers it again for change callbacks and pushes the values into the
 * views. Button clicks come back through onAction, which launches the matching view model
 * coroutine or closes the page model.
 */
package app.dashboard.binding

import ui.toggle.OnVoucherActionListener
import ui.toggle.ToggleCheckedListener
import developeroptions.ApplyBackendUrlCoroutine
import developeroptions.DeveloperOptionsSharedViewModel
import developeroptions.DeveloperOptionsViewModel2
import developeroptions.DeveloperOptionsViewState
import developeroptions.setCountry
import developeroptions.updateAssessmentType
import event.asEvent
import click.ClickCallback
import datecheck.DateChangedListener
import daycheck.DayCheckedListener
import listeners.EndTimeListener
import listeners.TextInverseListener
import noteinput.NoteChangedListener
import optioninput.OptionChangedListener
import starttime.StartTimeListener
import textbinding.TextBindingAdapter
import layoutbinding.LayoutBindingAdapter

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The private constructor takes the array that mapBindings fills, and each index picks one view
 * for the base class, so the index order must match how the layout's views were mapped.
 */
class ItemEditBinding private constructor(
    view: View,
    o: Array<Any?>
) : DeveloperOptionsDialogBinding(null, view, o[8] as MaterialButton, o[16] as MaterialButton, o[17] as MaterialButton, o[18] as MaterialButton, o[11] as MaterialButton, o[5] as MaterialButton, o[15] as MaterialButton, o[12] as CheckBox, o[13] as CheckBox, o[2] as MaterialCheckBox, o[3] as MaterialCheckBox, o[14] as AppCompatEditText, o[6] as TextInputLayout, o[10] as AutoCompleteTextView, o[9] as AutoCompleteTextView, o[7] as AutoCompleteTextView, o[4] as MaterialTextView), OnVoucherActionListener {
    /**
     * These listener objects live as long as the binding and are attached to the check boxes and
     * text fields only in a pass where the full-refresh bit 0x200000 is set.
     */
    @JvmField
    val dayCheckedListener = DayCheckedListener(this, 22)

    @JvmField
    val dateChangedListener = DateChangedListener(this, 18)

    @JvmField
    val startTimeListener = StartTimeListener(this, 21)

    @JvmField
    val endTimeListener = EndTimeListener(this, 21)

    @JvmField
    val saveListener = NoteChangedListener(this, 22)

    @JvmField
    val deleteListener = OptionChangedListener(this, 24)

    @JvmField
    val cancelListener = TextInverseListener(this, 26)

    @JvmField
    val categoryChangedListener = TextInverseListener(this, 18)

    /**
     * Starts at -1, with every bit set, and the invalidateAll call in init replaces it with
     * 0x200000. Every setter and change handler ORs in its own bit, and executeBindings reads and
     * clears the whole value inside synchronized(this), so a change that arrives during a pass is
     * kept for the next pass.
     */
    @JvmField
    var mDirtyFlags = -1L

    /**
     * Taken from o[1] rather than passed to the base class, and it receives the saveClick listener
     * whenever bit 0x400 or the full-refresh bit is set.
     */
    @JvmField
    val actionImageButton: AppCompatImageButton

    /**
     * The numbers given to the ClickCallback fields are the actionType values handled in onAction:
     * 6 for backButton, 5 for optionButton, 4 for saveButton and 3 for confirmButton, as
     * executeBindings attaches them.
     */
    @JvmField
    val backCallback: ClickCallback

    @JvmField
    val dateCallback: ToggleCheckedListener

    @JvmField
    val timeCallback: ClickCallback

    @JvmField
    val pickerCallback: ToggleCheckedListener

    @JvmField
    val saveCallback: ClickCallback

    @JvmField
    val deleteCallback: ClickCallback

    /**
     * The tags are cleared before setRootTag so that the binding runtime does not treat them as
     * layout binding tags.
     */
    init {
        saveButton.tag = null
        dateButton.tag = null
        timeButton.tag = null
        deleteButton.tag = null
        optionButton.tag = null
        confirmButton.tag = null
        backButton.tag = null
        dayCheckBox.tag = null
        dateCheckBox.tag = null
        startCheckBox.tag = null
        endCheckBox.tag = null
        noteInput.tag = null
        (o[0] as ScrollView).tag = null
        actionImageButton = o[1] as AppCompatImageButton
        actionImageButton.tag = null
        selectionLayout.tag = null
        optionInput.tag = null
        detailInput.tag = null
        selectionInput.tag = null
        amountText.tag = null
        setRootTag(view)
        // The callbacks are created before invalidateAll so that the binding pass it schedules can
        // attach them.
        backCallback = ClickCallback(this, 6)
        dateCallback = ToggleCheckedListener(this, 2)
        timeCallback = ClickCallback(this, 5)
        pickerCallback = ToggleCheckedListener(this, 1)
        saveCallback = ClickCallback(this, 4)
        deleteCallback = ClickCallback(this, 3)
        invalidateAll()
    }

    /**
     * Maps 29 views from the inflated layout. Indices 0 to 18 go to the base class and
     * actionImageButton, and sViewsWithIds places the other views at 19 to 28.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 29, null, sViewsWithIds))

    /**
     * Each branch returns quietly when its model has not been set, so a click that comes before
     * setVariable does nothing.
     */
    override fun onAction(actionType: Int, view: View?) {
        when (actionType) {
            3 -> {
                val model = editModel ?: return
                val selection = model.activeCountry.value as String?
                // Keeps only the letters of the text after the last dash (the code, as formatCountry shows it)
                val letters = selection?.split("-")?.lastOrNull()?.filter { it.isLetter() }
                // For example, "Name-AB1" splits into "Name" and "AB1" and filters to "AB".
                // Letters is null only when activeCountry holds null. A value such as "X-12" gives
                // an empty string, which still goes to setCountry.
                if (letters != null) {
                    // viewModelScope runs on the main dispatcher, so setCountry starts on the main
                    // thread.
                    model.viewModelScope.launch { setCountry(model, letters) }
                    return
                }
                // Setting selectionValid to false brings executeBindings back through local id 1
                // and bit 2, and selectionLayout then shows "Invalid Option".
                model.loading.value = DeveloperOptionsViewState.Error("Invalid Value").asEvent()
                (model.selectionValid as MutableLiveData<Boolean>).value = false
            }
            4 -> {
                val model = detailModel ?: return
                // Unlike the other branches, this one runs ApplyBackendUrlCoroutine on
                // Dispatchers.Default.
                model.viewModelScope.launch(Dispatchers.Default) { ApplyBackendUrlCoroutine(model)() }
            }
            5 -> {
                val model = optionModel ?: return
                model.viewModelScope.launch { updateAssessmentType(model) }
            }
            6 -> {
                pageModel?.close()
            }
        }
    }

    /**
     * Maps each variable id to its setter and returns false for any id it does not know, so the
     * caller can see the variable was not taken. Id 71 goes to setDeleteListener, which stores
     * into categoryClick.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (59 == variableId) {
            setSaveListener(variable as View.OnClickListener?)
        } else if (100 == variableId) {
            setAmountModel(variable as DeveloperOptionsViewModel2?)
        } else if (57 == variableId) {
            setDateListener(variable as View.OnClickListener?)
        } else if (71 == variableId) {
            setDeleteListener(variable as View.OnClickListener?)
        } else if (23 == variableId) {
            setEditModel(variable as DeveloperOptionsViewModel2?)
        } else if (95 == variableId) {
            setCategoryModel(variable as DeveloperOptionsViewModel2?)
        } else if (58 == variableId) {
            setTimeListener(variable as View.OnClickListener?)
        } else if (3 == variableId) {
            setOptionModel(variable as DeveloperOptionsViewModel2?)
        } else if (107 == variableId) {
            setNoteModel(variable as DeveloperOptionsViewModel2?)
        } else if (6 == variableId) {
            setDetailModel(variable as DeveloperOptionsViewModel2?)
        } else {
            if (30 != variableId) {
                return false
            }
            setPageModel(variable as DeveloperOptionsSharedViewModel?)
        }
        return true
    }

    /**
     * The flags are copied and reset under the lock before any view is touched, so bits set by
     * other threads during the pass trigger a new pass instead of being lost.
     */
    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }

        // Fields are read once into locals, so a setter that runs mid-pass cannot mix old and new
        // models within a single pass.
        val saveClickListener = saveClick
        val amountModel = this.amountModel
        val dateClickListener = dateClick
        val categoryClickListener = categoryClick
        val editModel = this.editModel
        val categoryModel = this.categoryModel
        val timeClickListener = timeClick
        val optionModel = this.optionModel
        val noteModel = this.noteModel
        val detailModel = this.detailModel
        val pageModel = this.pageModel

        var amount: String? = null
        // 0x200840 combines the full-refresh bit 0x200000, the setAmountModel bit 0x800 and bit
        // 0x40 for a userId change. Replacing the model or changing its userId both refresh
        // amountText.
        if ((flags and 0x200840L) != 0L) {
            val amountData = amountModel?.userId
            // Registering under local id 6 means later userId changes arrive as onFieldChange(6),
            // whose handler onChangeDeleteState sets 0x40, a bit inside this mask.
            updateLiveDataRegistration(6, amountData)
            amount = amountData?.value as String?
        }

        var selectionHandler: TextViewBindingAdapter.AfterTextChanged? = null
        var selection: String? = null
        var selectionError: String? = null
        if ((flags and 0x204202L) != 0L) {
            // The text-change handler depends only on which editModel is set, not on any LiveData,
            // so only bit 0x4000 or a full refresh reads it again.
            if ((flags and 0x204000L) != 0L && editModel != null) {
                selectionHandler = editModel.selectionHandler
            }
            val validFlags = flags and 0x204002L
            if (validFlags != 0L) {
                val validData = editModel?.selectionValid
                updateLiveDataRegistration(1, validData)
                // safeUnbox turns a null value into false, so a missing editModel or an unset
                // selectionValid also gives the "Invalid Option" error.
                val valid = ViewDataBinding.safeUnbox(validData?.value as Boolean?)
                if (validFlags != 0L) {
                    flags = flags or if (valid) 8388608L else 4194304L
                }
                if (!valid) {
                    selectionError = "Invalid Option"
                }
            }
            if ((flags and 0x204200L) != 0L) {
                val selectionData = editModel?.activeCountry
                updateLiveDataRegistration(9, selectionData)
                selection = selectionData?.value as String?
            }
        }

        // Bit 0x8000 is set by setCategoryModel and bit 0x80 by a spokenAvailable change through
        // local id 7.
        val startFlags = flags and 0x208080L
        var startChecked = false
        if (startFlags != 0L) {
            val startData = categoryModel?.spokenAvailable
            updateLiveDataRegistration(7, startData)
            startChecked = ViewDataBinding.safeUnbox(startData?.value as Boolean?)
        }

        // Only setTimeListener (0x10000) and a full refresh touch timeButton, because no LiveData
        // feeds it.
        val timeFlags = flags and 0x210000L
        // Bit 0x20000 is set by setOptionModel and bit 1 by a messages change through local id 0.
        val optionFlags = flags and 0x220001L
        var option: String? = null
        if (optionFlags != 0L) {
            val optionData = optionModel?.messages
            updateLiveDataRegistration(0, optionData)
            option = optionData?.value as String?
        }

        // Bit 0x40000 is set by setNoteModel and bit 0x100 by a writingEnabled change through
        // local id 8.
        val endFlags = flags and 0x240100L
        var endChecked = false
        if (endFlags != 0L) {
            val endData = noteModel?.writingEnabled
            updateLiveDataRegistration(8, endData)
            endChecked = ViewDataBinding.safeUnbox(endData?.value as Boolean?)
        }

        // Bit 0x80000 is set by setDetailModel and bit 0x20 by an activeUrl change through local
        // id 5.
        val detailFlags = flags and 0x280020L
        var detail: String? = null
        if (detailFlags != 0L) {
            val detailData = detailModel?.activeUrl
            updateLiveDataRegistration(5, detailData)
            detail = detailData?.value as String?
        }

        var dayChecked = false
        var note: String? = null
        var dateChecked = false
        // 0x30001c is the full-refresh bit, the setPageModel bit 0x100000 and the three page
        // LiveData bits 4, 8 and 0x10. Each inner block then reads only the value whose bit is
        // set, so a noteText change alone (bit 8) leaves both check boxes alone.
        if ((flags and 0x30001cL) != 0L) {
            if ((flags and 0x300004L) != 0L) {
                val dateData = pageModel?.dateChecked()
                updateLiveDataRegistration(2, dateData)
                dateChecked = ViewDataBinding.safeUnbox(dateData?.value as Boolean?)
            }
            if ((flags and 0x300008L) != 0L) {
                val noteData = pageModel?.noteText()
                updateLiveDataRegistration(3, noteData)
                note = noteData?.value as String?
            }
            if ((flags and 0x300010L) != 0L) {
                val dayData = pageModel?.dayChecked()
                updateLiveDataRegistration(4, dayData)
                dayChecked = ViewDataBinding.safeUnbox(dayData?.value as Boolean?)
            }
        }

        // Nothing but invalidateAll (and the initial -1) sets 0x200000, so these fixed listeners
        // are attached once per full invalidation rather than on every pass.
        if ((flags and 0x200000L) != 0L) {
            saveButton.setOnClickListener(saveCallback)
            optionButton.setOnClickListener(timeCallback)
            confirmButton.setOnClickListener(deleteCallback)
            backButton.setOnClickListener(backCallback)
            // In CompoundButtonBindingAdapter.setListeners the second argument is the
            // checked-change listener and the third is the inverse listener that carries user
            // edits back for two-way binding.
            CompoundButtonBindingAdapter.setListeners(dayCheckBox, null, dayCheckedListener)
            CompoundButtonBindingAdapter.setListeners(dateCheckBox, null, dateChangedListener)
            CompoundButtonBindingAdapter.setListeners(startCheckBox, pickerCallback, startTimeListener)
            CompoundButtonBindingAdapter.setListeners(endCheckBox, dateCallback, endTimeListener)
            // The inverse listeners on the text fields carry typed text back to the bound values.
            TextBindingAdapter.setTextFieldState(noteInput, null, saveListener)
            TextBindingAdapter.setTextFieldState(optionInput, null, deleteListener)
            TextBindingAdapter.setTextFieldState(detailInput, null, cancelListener)
        }
        // The listener set through setDateListener (bit 0x1000) goes to dateButton.
        if ((0x201000L and flags) != 0L) {
            dateButton.setOnClickListener(dateClickListener)
        }
        if (timeFlags != 0L) {
            timeButton.setOnClickListener(timeClickListener)
        }
        // setDeleteListener stores into categoryClick under bit 0x2000, and that listener ends up
        // on deleteButton.
        if ((0x202000L and flags) != 0L) {
            deleteButton.setOnClickListener(categoryClickListener)
        }
        // Each view update is guarded by the same mask that read its value, so a view changes only
        // when its own source or the full-refresh bit is dirty.
        if ((flags and 0x300010L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(dayCheckBox, dayChecked)
        }
        if ((flags and 0x300004L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(dateCheckBox, dateChecked)
        }
        if (startFlags != 0L) {
            CompoundButtonBindingAdapter.setChecked(startCheckBox, startChecked)
        }
        if (endFlags != 0L) {
            CompoundButtonBindingAdapter.setChecked(endCheckBox, endChecked)
        }
        if ((flags and 0x300008L) != 0L) {
            TextBindingAdapter.setText(noteInput, note)
        }
        if ((0x200400L and flags) != 0L) {
            actionImageButton.setOnClickListener(saveClickListener)
        }
        // When selectionValid is true, selectionError stays null, and passing null clears any
        // error shown earlier.
        if ((flags and 0x204002L) != 0L) {
            LayoutBindingAdapter.setError(selectionLayout, selectionError)
        }
        if (optionFlags != 0L) {
            TextBindingAdapter.setText(optionInput, option)
        }
        if (detailFlags != 0L) {
            TextBindingAdapter.setText(detailInput, detail)
        }
        if ((flags and 0x204200L) != 0L) {
            TextBindingAdapter.setText(selectionInput, selection)
        }
        // Handler and inverse listener are set together whenever editModel changes, so a replaced
        // model's handler does not stay on selectionInput.
        if ((flags and 0x204000L) != 0L) {
            TextBindingAdapter.setTextFieldState(selectionInput, selectionHandler, categoryChangedListener)
        }
        if ((flags and 0x200840L) != 0L) {
            TextBindingAdapter.setText(amountText, amount)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Overwrites rather than ORs, because every mask in executeBindings includes 0x200000 and that
     * bit alone makes the next pass refresh every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2097152L
        }
        requestRebind()
    }

    /**
     * localFieldId is the id that executeBindings passed to updateLiveDataRegistration. Only
     * fieldId 0 marks anything dirty, and the return value tells the runtime whether a rebind is
     * needed.
     */
    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        return when (localFieldId) {
            0 -> onChangeOptionState(fieldId)
            1 -> onChangeAmountState(fieldId)
            2 -> onChangeFlagState(fieldId)
            3 -> onChangeDateState(fieldId)
            4 -> onChangeTimeState(fieldId)
            5 -> onChangeCategoryState(fieldId)
            6 -> onChangeDeleteState(fieldId)
            7 -> onChangeSaveState(fieldId)
            8 -> onChangeNoteState(fieldId)
            // Local id 9 is activeCountry and sets 0x200, the bit that refreshes selectionInput's
            // text.
            9 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x200L
                        changed = true
                    }
                }
                changed
            }
            else -> false
        }
    }

    /**
     * Handles local id 0, optionModel.messages, and sets bit 1 in optionFlags.
     */
    fun onChangeOptionState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Handles local id 1, editModel.selectionValid, and sets bit 2, which decides
     * selectionLayout's error.
     */
    fun onChangeAmountState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Handles local id 5, detailModel.activeUrl, and sets bit 0x20 in detailFlags.
     */
    fun onChangeCategoryState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Handles local id 3, pageModel's noteText, and sets bit 8 to refresh noteInput.
     */
    fun onChangeDateState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Handles local id 6, amountModel.userId, and sets bit 0x40 to refresh amountText.
     */
    fun onChangeDeleteState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Handles local id 2, pageModel's dateChecked, and sets bit 4 for dateCheckBox.
     */
    fun onChangeFlagState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Handles local id 8, noteModel.writingEnabled, and sets bit 0x100 in endFlags.
     */
    fun onChangeNoteState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * Handles local id 7, categoryModel.spokenAvailable, and sets bit 0x80 in startFlags.
     */
    fun onChangeSaveState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Handles local id 4, pageModel's dayChecked, and sets bit 0x10 for dayCheckBox.
     */
    fun onChangeTimeState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * The id passed to notifyPropertyChanged matches the id that setVariable routes here (3). The
     * bit makes the next pass register the new model's messages and drop the old one's.
     */
    override fun setOptionModel(model: DeveloperOptionsViewModel2?) {
        this.optionModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20000L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setDetailModel(model: DeveloperOptionsViewModel2?) {
        this.detailModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80000L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun setEditModel(model: DeveloperOptionsViewModel2?) {
        this.editModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        notifyPropertyChanged(23)
        requestRebind()
    }

    /**
     * Bit 0x100000 makes the next pass read all three page values again from the new model.
     */
    override fun setPageModel(model: DeveloperOptionsSharedViewModel?) {
        this.pageModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100000L
        }
        notifyPropertyChanged(30)
        requestRebind()
    }

    override fun setDateListener(dateListener: View.OnClickListener?) {
        this.dateClick = dateListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        notifyPropertyChanged(57)
        requestRebind()
    }

    override fun setTimeListener(listener: View.OnClickListener?) {
        this.timeClick = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10000L
        }
        notifyPropertyChanged(58)
        requestRebind()
    }

    override fun setSaveListener(listener: View.OnClickListener?) {
        this.saveClick = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(59)
        requestRebind()
    }

    override fun setDeleteListener(listener: View.OnClickListener?) {
        this.categoryClick = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        notifyPropertyChanged(71)
        requestRebind()
    }

    override fun setCategoryModel(v: DeveloperOptionsViewModel2?) {
        this.categoryModel = v
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8000L
        }
        notifyPropertyChanged(95)
        requestRebind()
    }

    override fun setAmountModel(amountModel: DeveloperOptionsViewModel2?) {
        this.amountModel = amountModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(100)
        requestRebind()
    }

    override fun setNoteModel(v: DeveloperOptionsViewModel2?) {
        this.noteModel = v
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40000L
        }
        notifyPropertyChanged(107)
        requestRebind()
    }

    /**
     * Each entry maps a view id to its slot in the array mapBindings fills. Slots 19 to 28 lie
     * past the ones the constructor reads, so these views are found but not bound here.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(2131363716, 19)
            put(2131363724, 20)
            put(2131363722, 21)
            put(2131363132, 22)
            put(2131363593, 23)
            put(2131363131, 24)
            put(2131363694, 25)
            put(2131363624, 26)
            put(2131363623, 27)
            put(2131363693, 28)
        }
    }
}
