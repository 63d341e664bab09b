/*
 * Binds a button, a text field and a ViewFlipper to a DeveloperOptionsPasswordViewModel with the
 * androidx data binding runtime. setViewModel and result changes OR bits into mDirtyFlags.
 * executeBindings takes and clears those bits, reads result and writes it into the text field. A
 * button click reaches onAction, which runs ValidatePasswordCoroutine off the main thread.
 */
package app.dashboard.binding

import ui.toggle.OnVoucherActionListener
import click.ClickCallback
import listeners.TextInverseListener
import textbinding.TextBindingAdapter
import developeroptions.DeveloperOptionsPasswordViewModel
import developeroptions.ValidatePasswordCoroutine

import android.util.SparseIntArray
import android.view.View
import android.widget.ViewFlipper

import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope

import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewFlipperBinding private constructor(
    view: View,
    o: Array<Any?>
) : FlipperBaseBinding(null, view, o[2] as MaterialButton, o[1] as AppCompatEditText, o[0] as ViewFlipper), OnVoucherActionListener {
    @JvmField
    val clickListener = TextInverseListener(this, 19)

    /**
     * Bit 1 marks a result change, bit 2 a new view model and bit 4 a full refresh from
     * invalidateAll.
     */
    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val clickCallback: ClickCallback

    init {
        button.tag = null
        textField.tag = null
        flipper.tag = null
        setRootTag(view)
        // onAction does not check actionType, so this callback's id 1 plays no part in what runs.
        clickCallback = ClickCallback(this, 1)
        invalidateAll()
    }

    constructor(view: View) : this(view, mapBindings(null, view, 5, null, sViewsWithIds))

    /**
     * Does nothing until a view model is set, and otherwise launches validation on
     * Dispatchers.Default.
     */
    override fun onAction(actionType: Int, view: View?) {
        val viewModel = this.viewModel ?: return
        viewModel.viewModelScope.launch(Dispatchers.Default, block = { ValidatePasswordCoroutine(viewModel)() })
    }

    /**
     * Only id 29 is taken, and any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val handled: Boolean
        if (29 == variableId) {
            setViewModel(variable as DeveloperOptionsPasswordViewModel?)
            handled = true
        } else {
            handled = false
        }
        return handled
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val viewModel = viewModel
        // The mask 7 covers all three bits. setViewModel (bit 2), for example, re-registers the
        // new model's result and refreshes the text.
        val queryFlags = 7L and flags
        var state: String? = null
        if (queryFlags != 0L) {
            val queryData = viewModel?.result
            updateLiveDataRegistration(0, queryData)
            state = queryData?.value as String?
        }

        // Bit 4 comes only from invalidateAll and the initial -1, so the listeners are attached
        // once per full refresh.
        if ((flags and 4L) != 0L) {
            button.setOnClickListener(clickCallback)
            TextBindingAdapter.setTextFieldState(textField, null, clickListener)
        }

        if (queryFlags != 0L) {
            TextBindingAdapter.setText(textField, state)
        }
    }

    override fun setViewModel(viewModel: DeveloperOptionsPasswordViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(29)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        return when (localFieldId) {
            0 -> this.onChangeViewModelState(fieldId, observable)
            else -> false
        }
    }

    /**
     * Local id 0 is the result registration, and fieldId 0 sets bit 1 so the next pass refreshes
     * the text.
     */
    private fun onChangeViewModelState(fieldId: Int, state: Any?): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(2131362312, 3)
            put(2131363211, 4)
        }
    }
}
