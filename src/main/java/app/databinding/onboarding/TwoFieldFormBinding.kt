/*
 * Binds a FormFieldState to a title text, an edit text with its input layout, and an image view
 * that takes its click listener and visibility from the model. LiveData slots 0 to 4 set bits 1,
 * 2, 4, 8 and 16 through onFieldChange, setViewModel sets 32 and invalidateAll sets 64, each under
 * synchronized(this). executeBindings takes and clears the bits and updates only the views whose
 * masks match. The public constructor maps the 5 views, builds the inverse listener and runs
 * invalidateAll, so the first pass rebinds everything.
 */
package app.databinding.onboarding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.databinding.InverseBindingListener
import textbinding.TextBindingAdapter
import app.ui.components.FormFieldState
import binders.ByteBoolConverter
import loader.ViewBindingAdapters
import callbacks.TextAttrChangedListener
import androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged as FieldValidator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Private; the array comes from mapBindings in the one-argument constructor. The 5 is the LiveData
 * slot count, slots 0 to 4.
 */
class TwoFieldFormBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : androidx.databinding.ViewDataBinding(null, view, 5)
{
    @JvmField val lambda0: InverseBindingListener
    /**
     * init's invalidateAll replaces this -1 with 64.
     */
    @JvmField var mDirtyFlags = -1L

    @JvmField val titleView:MaterialTextView
    @JvmField val editText:TextInputEditText
    @JvmField val inputLayout:TextInputLayout
    @JvmField val imageView:AppCompatImageView
    @JvmField var viewModel: FormFieldState? = null

    constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, null))

    /**
     * Routes a change by LiveData slot: slot 0 observes isEnabled, slot 1 text, slots 2 and 3 both
     * errorVisible, and slot 4 label. Only fieldId 0 marks a bit; any other value returns false.
     */
    override fun onFieldChange(localFieldId:Int, data:Any?, fieldId:Int):Boolean {
        when {
            localFieldId == 0 -> {
                return this.onLoadingStateChanged(fieldId)
            }
            localFieldId == 1 -> {
                return this.onTextChanged(fieldId)
            }
            localFieldId == 2 -> {
                return this.onEnabledStateChanged(fieldId)
            }
            localFieldId == 3 -> {
                return this.onErrorStateChanged(fieldId)
            }
            localFieldId == 4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 16
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Marks bit 1 for slot 0, the isEnabled LiveData that shows or hides the image view.
     */
    fun onLoadingStateChanged(fieldId:Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Marks bit 2 so the text LiveData's value is copied into the edit text.
     */
    fun onTextChanged(fieldId:Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Marks bit 4 for slot 2, the errorVisible observation behind the input layout error.
     */
    fun onEnabledStateChanged(fieldId:Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4
                true
            }
        } else {
            false
        }
    }

    /**
     * Marks bit 8 for slot 3, the errorVisible observation behind the title's visibility.
     */
    fun onErrorStateChanged(fieldId:Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Takes and clears the bits under the lock, so a change during the pass sets a new bit for the
     * next one.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var hint: String? = null
        var viewModelFieldIsLoading = false
        var editorListener: TextView.OnEditorActionListener? = null
        var clickListener: View.OnClickListener? = null
        var fieldValidator: FieldValidator? = null
        var viewModelTitleIsVisible = false
        var viewModelFieldErrorMessage: LiveData<String>? = null
        var inputType = 0
        var viewModelEditTextStringValue: String? = null
        var viewModelInputViewIsError = false
        var imeOptions = 0
        var viewModelFieldErrorText: String? = null

        // Bit 0x40 is set only by invalidateAll() and bit 0x20 only by setViewModel, so 0x60 in every mask
        // means a full rebind or a new view model refreshes every group.
        if ((dirtyFlags and 0x7fL) != 0L) {
            if ((dirtyFlags and 0x60L) != 0L && viewModel != null) {
                hint = viewModel.hint
                editorListener = viewModel.listener
                clickListener = viewModel.clickListener
                inputType = viewModel.inputType
                imeOptions = viewModel.imeOptions
                fieldValidator = viewModel.validator
            }
            if ((dirtyFlags and 0x61L) != 0L) {
                val fieldIsLoading = viewModel?.isEnabled
                updateLiveDataRegistration(0, fieldIsLoading)
                viewModelFieldIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(fieldIsLoading?.value)
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                val textData = viewModel?.text
                updateLiveDataRegistration(1, textData)
                viewModelEditTextStringValue = textData?.value
            }
            // 0x74 includes 0x10 because the layout error text comes from label. Example: only
            // label changed, so dirtyFlags is 0x10. If errorVisible is true, 0x100 is added and
            // label is read for the layout. If false, 0x80 is added and the error becomes null.
            if ((dirtyFlags and 0x74L) != 0L) {
                val hasError = viewModel?.errorVisible
                updateLiveDataRegistration(2, hasError)
                viewModelInputViewIsError = androidx.databinding.ViewDataBinding.safeUnbox(hasError?.value)
                // Marks whether the error text has to be read for the input layout
                dirtyFlags = if (viewModelInputViewIsError) dirtyFlags or 0x100L else dirtyFlags or 0x80L
            }
            if ((dirtyFlags and 0x68L) != 0L) {
                val hasError = viewModel?.errorVisible
                updateLiveDataRegistration(3, hasError)
                viewModelTitleIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(hasError?.value)
            }
            if ((dirtyFlags and 0x70L) != 0L) {
                viewModelFieldErrorMessage = viewModel?.label
                updateLiveDataRegistration(4, viewModelFieldErrorMessage)
                viewModelFieldErrorText = viewModelFieldErrorMessage?.value
            }
        }
        // Rereads label for the error case and re-registers slot 4; with no view model it falls
        // back to the value from the 0x70 block.
        if ((dirtyFlags and 0x100L) != 0L) {
            val fieldErrorMessage = if (viewModel != null) viewModel.label else viewModelFieldErrorMessage
            updateLiveDataRegistration(4, fieldErrorMessage)
            if (fieldErrorMessage != null) {
                viewModelFieldErrorText = fieldErrorMessage.value
            }
        }
        val errorFlags = dirtyFlags and 0x74L
        // Non-null only when an error bit changed and errorVisible is true; null clears the layout
        // error.
        val viewModelInputViewError = if (errorFlags != 0L && viewModelInputViewIsError) viewModelFieldErrorText else null

        if ((dirtyFlags and 0x70L) != 0L) {
            TextBindingAdapter.setText(this.titleView, viewModelFieldErrorText)
        }
        if ((dirtyFlags and 0x68L) != 0L) {
            ViewBindingAdapters.setVisible(this.titleView, viewModelTitleIsVisible)
        }
        // Plain model properties with no LiveData behind them are pushed only for a new model or a
        // full rebind.
        if ((dirtyFlags and 0x60L) != 0L) {
            this.editText.setHint(hint)
            val textView: TextView = this.editText
            // Keep the typeface across the input type change
            val typeface = textView.typeface
            textView.inputType = inputType
            textView.typeface = typeface
            ByteBoolConverter.setOnEditorAction(this.editText, editorListener)
            TextBindingAdapter.setValidation(this.editText, fieldValidator, this.lambda0)
            // A null clickListener leaves the image view with no click handler.
            this.imageView.setOnClickListener(clickListener)
            if (android.os.Build.VERSION.SDK_INT >= 3) {
                this.editText.imeOptions = imeOptions
            }
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            TextBindingAdapter.setText(this.editText, viewModelEditTextStringValue)
        }
        if (errorFlags != 0L) {
            ByteBoolConverter.setError(this.inputLayout, viewModelInputViewError)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            ViewBindingAdapters.setVisible(this.imageView, viewModelFieldIsLoading)
        }
    }

    /**
     * Replaces pending bits with 64, which every mask tested against the stored bits includes, so
     * the next pass rebinds everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64
        }

        this.requestRebind()
    }

    /**
     * True until executeBindings has cleared the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    /**
     * Only id 101, the view model, is accepted; other ids return false.
     */
    override fun setVariable(variableId:Int, variable:Any?): Boolean {
        if (101 == variableId) {
            this.setViewModel(variable as FormFieldState?)
            return true
        } else {
        return false
        }
    }

    /**
     * Bit 32 makes every stored-bit mask match, so all values are reread and every slot is
     * re-registered against the new model.
     */
    fun setViewModel(viewModel:FormFieldState?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 32
        }

        notifyPropertyChanged(101)
        requestRebind()
    }

    init {
        // The delegate is created before invalidateAll() runs, because the first binding pass passes it to
        // setValidation.
        this.lambda0 = TextAttrChangedListener(this)
        this.mDirtyFlags = -1
        // Index 4 is the title, 2 the edit text, 1 the input layout, 3 the image view and 0 a
        // ConstraintLayout. Their tags are cleared, then setRootTag ties the root view to this
        // binding.
        this.titleView = bindings[4] as MaterialTextView
        this.editText = bindings[2] as TextInputEditText
        this.inputLayout = bindings[1] as TextInputLayout
        this.imageView = bindings[3] as AppCompatImageView
        (bindings[0] as ConstraintLayout).setTag(null as Any?)
        this.editText.setTag(null as Any?)
        this.inputLayout.setTag(null as Any?)
        this.imageView.setTag(null as Any?)
        this.titleView.setTag(null as Any?)
        setRootTag(view)
        invalidateAll()
    }
}
