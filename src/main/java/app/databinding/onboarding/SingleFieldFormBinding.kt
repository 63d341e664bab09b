/*
 * Binds a FormFieldState to a title text view, an edit text and its input layout, redrawing only
 * what changed. LiveData change callbacks, setViewModel and invalidateAll OR bits into dirtyFlags
 * under synchronized(this). LiveData slots 0 to 3 set 0x1 to 0x8, setViewModel sets 0x10 and
 * invalidateAll sets 0x20. executeBindings then takes and clears the bits and pushes only the
 * matching values to the views. Create instances through bind, which sets textChangedListener
 * before the first pass and tags the root view to this binding.
 */
package app.databinding.onboarding

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.ui.components.FormFieldState
import binders.ByteBoolConverter
import androidx.databinding.InverseBindingListener
import loader.ViewBindingAdapters
import androidx.databinding.adapters.TextViewBindingAdapter
import textbinding.TextBindingAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/**
 * The 4 passed to ViewDataBinding is the number of LiveData slots that updateLiveDataRegistration
 * uses here, slots 0 to 3.
 */
class SingleFieldFormBinding(bindingComponent: androidx.databinding.DataBindingComponent?, root: View, titleView: MaterialTextView, editText: TextInputEditText, inputLayout: TextInputLayout) : androidx.databinding.ViewDataBinding(bindingComponent, root, 4) {

    @JvmField val titleView: MaterialTextView
    @JvmField val editText: TextInputEditText
    @JvmField val inputLayout: TextInputLayout
    @JvmField var viewModel: FormFieldState? = null
    @JvmField var textChangedListener: InverseBindingListener? = null
    @JvmField var dirtyFlags: Long = 0L

    /**
     * Only variable id 101, the view model, is accepted; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return if (101 == variableId) {
            setViewModel(variable as FormFieldState?)
            true
        } else {
            false
        }
    }
    /**
     * Routes a change by LiveData slot: slot 0 observes text, slots 1 and 2 both observe
     * errorVisible, and slot 3 observes label. Only fieldId 0 marks a bit; any other value returns
     * false.
     */
    override fun onFieldChange(localFieldId: Int, data: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            return onTextChanged(fieldId)
        } else if (localFieldId == 1) {
            return onEnabledStateChanged(fieldId)
        } else if (localFieldId == 2) {
            return onErrorStateChanged(fieldId)
        } else if (localFieldId == 3) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
            return false
        }
        return false
    }

    /**
     * Marks 0x2 for slot 1, the errorVisible observation that decides the input layout error.
     */
    fun onEnabledStateChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Marks 0x4 for slot 2, the errorVisible observation that drives the title's visibility.
     */
    fun onErrorStateChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onTextChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 is part of every mask tested against the stored bits, so the next pass rereads
     * every value and re-registers every slot against the new model.
     */
    fun setViewModel(ourViewModel: FormFieldState?) {
        this.viewModel = ourViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(101)
        super.requestRebind()
    }

    /**
     * Takes and clears the bits under the lock, so a change that arrives mid-pass sets a fresh bit
     * for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }

        val viewModel = this.viewModel
        var hint: String? = null
        var fieldRequiresError = false
        var fieldErrorMessage: LiveData<String>? = null
        var text: String? = null
        var callback: TextView.OnEditorActionListener? = null
        var tvImeOptions = 0
        var validator: TextViewBindingAdapter.AfterTextChanged? = null
        var isVisibleError = false
        var inputType = 0
        var errorMessage: String? = null

        // Each inner mask is 0x30 plus the bits of the values it depends on; 0x3a includes 0x8
        // because the input layout error text comes from label.
        if ((flags and 0x3fL) != 0L) {
            if ((flags and 0x30L) != 0L && viewModel != null) {
                hint = viewModel.hint
                callback = viewModel.listener
                inputType = viewModel.inputType
                tvImeOptions = viewModel.imeOptions
                validator = viewModel.validator
            }
            if ((flags and 0x31L) != 0L) {
                val textData = viewModel?.text
                updateLiveDataRegistration(0, textData)
                text = textData?.value
            }
            // Example: only label changed, so flags is 0x8 and this block still runs. If
            // errorVisible is true it adds 0x80 and the label is read for the layout. If false it
            // adds 0x40 and the layout error becomes null.
            if ((flags and 0x3aL) != 0L) {
                val hasError = viewModel?.errorVisible
                updateLiveDataRegistration(1, hasError)
                fieldRequiresError = androidx.databinding.ViewDataBinding.safeUnbox(hasError?.value)
                // Marks whether the error text has to be read for the input layout
                flags = if (fieldRequiresError) flags or 0x80L else flags or 0x40L
            }
            if ((flags and 0x34L) != 0L) {
                val hasError = viewModel?.errorVisible
                updateLiveDataRegistration(2, hasError)
                isVisibleError = androidx.databinding.ViewDataBinding.safeUnbox(hasError?.value)
            }
            if ((flags and 0x38L) != 0L) {
                fieldErrorMessage = viewModel?.label
                updateLiveDataRegistration(3, fieldErrorMessage)
                errorMessage = fieldErrorMessage?.value
            }
        }
        // Rereads label for the error case and re-registers slot 3; with no view model it falls
        // back to the value from the 0x38 block.
        if ((flags and 0x80L) != 0L) {
            val value = if (viewModel != null) viewModel.label else fieldErrorMessage
            updateLiveDataRegistration(3, value)
            if (value != null) {
                errorMessage = value.value
            }
        }
        val errorFlags = flags and 0x3aL
        // Non-null only when an error-related bit changed and errorVisible is true; null clears
        // the layout error.
        val inputLayoutError = if (errorFlags != 0L && fieldRequiresError) errorMessage else null

        if ((flags and 0x38L) != 0L) {
            TextBindingAdapter.setText(this.titleView, errorMessage)
        }
        if ((flags and 0x34L) != 0L) {
            ViewBindingAdapters.setVisible(this.titleView, isVisibleError)
        }
        // These plain model properties have no LiveData, so they are pushed only for a new model
        // or a full rebind.
        if ((flags and 0x30L) != 0L) {
            this.editText.setHint(hint)
            val textView = this.editText as TextView
            // Keep the typeface across the input type change
            val typeface = textView.typeface
            textView.inputType = inputType
            textView.typeface = typeface
            ByteBoolConverter.setOnEditorAction(this.editText, callback)
            TextBindingAdapter.setValidation(this.editText, validator, textChangedListener)
            // The imeOptions assignment is skipped when the SDK level is below 3.
            if (android.os.Build.VERSION.SDK_INT >= 3) {
                this.editText.imeOptions = tvImeOptions
            }
        }
        if ((flags and 0x31L) != 0L) {
            TextBindingAdapter.setText(this.editText, text)
        }
        if (errorFlags != 0L) {
            ByteBoolConverter.setError(this.inputLayout, inputLayoutError)
        }
    }

    /**
     * Replaces pending bits with 0x20, which every mask tested against the stored bits includes,
     * so the next pass rebinds everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x20L
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) true else false
        }
    }

    /**
     * dirtyFlags starts at zero, so nothing is bound until invalidateAll(), setViewModel or a change
     * notification sets a bit.
     */
    init {
        this.titleView = titleView
        this.editText = editText
        this.inputLayout = inputLayout
    }

    companion object {
        /** Binds the form's e-mail field (the authentication mapper's case 10). */
        @JvmStatic
        fun bind(view: View): SingleFieldFormBinding {
            // Index 3 is the title, 2 the edit text, 1 the input layout and 0 one more view whose
            // tag is cleared.
            val bindings = mapBindings(null, view, 4, null, null)
            val binding = SingleFieldFormBinding(null, view, bindings[3] as MaterialTextView,
                bindings[2] as TextInputEditText, bindings[1] as TextInputLayout)
            // Assigned before invalidateAll, so the first pass hands this listener, not null, to
            // setValidation.
            binding.textChangedListener = callbacks.TextAttrChangedListener(binding)
            binding.dirtyFlags = -1L
            binding.titleView.tag = null
            binding.editText.tag = null
            binding.inputLayout.tag = null
            (bindings[0] as View).tag = null
            binding.setRootTag(view)
            binding.invalidateAll()
            return binding
        }
    }
}
