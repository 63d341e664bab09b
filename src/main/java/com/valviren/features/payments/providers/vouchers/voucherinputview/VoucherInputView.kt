/*
 * A compound view that inflates its layout into itself and shows one of four ViewFlipper pages,
 * chosen by the VoucherInputState passed to setState. The edit text's Done action and the submit
 * button hand the entered code to submitVoucherListener, while the continue, remove-code and
 * reveal-input buttons forward clicks to callbacks set by the host. setState stores the state it
 * applied, and the text watcher reads it to return to idle as soon as the user edits after an
 * error. Submit stays disabled and dimmed while the field is blank.
 */
package com.valviren.features.payments.providers.vouchers.voucherinputview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.doAfterTextChanged
import com.valviren.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ui.resolveThemeColor
import app.payments.voucher.DiscountValue
import app.payments.voucher.VoucherInputEmptyState
import app.payments.voucher.VoucherInputErrorState
import app.payments.voucher.VoucherInputIdleState
import app.payments.voucher.VoucherInputState
import app.payments.voucher.VoucherInputSuccessState

class VoucherInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val flipper: ViewFlipper
    private val titleView: MaterialTextView
    private val submitButton: AppCompatButton
    private val continueButton: MaterialButton
    private val removeCodeButton: MaterialButton
    private val revealInputButton: MaterialButton
    private val partialSuccessBody: AppCompatTextView
    private val editText: AppCompatEditText

    var submitVoucherListener: ((String) -> Unit)? = null

    /**
     * Changed only by setState; the text watcher compares against it to leave the error state.
     */
    private var state: VoucherInputState = VoucherInputIdleState.INSTANCE

    init {
        // With this view as the root, the layout is attached as its child and the returned root is
        // this view, so the lookups below search the inflated children.
        val rootLayout = inflate(
            context,
            R.layout.view_voucher_input_group,
            this
        ) as ViewGroup

        // requireViewById throws if an id is missing from the layout, so a layout mismatch fails
        // at construction instead of later.
        flipper = rootLayout.requireViewById<ViewFlipper>(R.id.va_voucher_group)
        titleView = rootLayout.requireViewById<MaterialTextView>(R.id.tv_voucher_input_title)
        submitButton = rootLayout.requireViewById<AppCompatButton>(R.id.btn_submit)
        continueButton = rootLayout.requireViewById<MaterialButton>(R.id.btn_continue)
        removeCodeButton = rootLayout.requireViewById<MaterialButton>(R.id.btn_remove_code)
        revealInputButton = rootLayout.requireViewById<MaterialButton>(R.id.btn_reveal_input)
        partialSuccessBody = rootLayout.requireViewById<AppCompatTextView>(R.id.tv_partial_success_msg_body)

        editText = rootLayout.requireViewById<AppCompatEditText>(R.id.et_voucher_input_edit_text).apply {
            // Editing the code clears a previous error and enables submitting only with some input
            doAfterTextChanged { text ->
                if (state is VoucherInputErrorState) {
                    // Going idle resets the title and disables submit, so the lines below must run
                    // after it to re-enable submit from the current text.
                    setState(VoucherInputIdleState.INSTANCE)
                }
                val hasText = !text.isNullOrBlank()
                submitButton.isEnabled = hasText
                // 0.2 alpha marks the disabled button, matching the value setState uses.
                submitButton.alpha = if (hasText) 1f else 0.2f
            }
            if (state is VoucherInputErrorState) {
                setState(VoucherInputIdleState.INSTANCE)
            }
        }

        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Either the IME Done action or any key-down event submits the current text, unless
                // blank (as its button). Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE || event?.action == KeyEvent.ACTION_DOWN) {
                    if (!editText.text.isNullOrBlank()) submitVoucherListener?.invoke(editText.text.toString())
                    return true
                }
                return false
            }
        })

        submitButton.setOnClickListener {
            // No blank check here; the button gets no clicks while disabled, and it is disabled
            // whenever the field is blank.
            submitVoucherListener?.invoke(editText.text.toString())
        }
    }

    /**
     * A null callback leaves any earlier click listener in place; a non-null one replaces it.
     */
    fun setOnContinueListener(callback: (() -> Unit)?) {
        callback?.let {
            continueButton.setOnClickListener {
                callback.invoke()
            }
        }
    }

    /**
     * Unlike the other setters, this always replaces the listener, so passing null leaves a button
     * whose clicks do nothing.
     */
    fun setOnInputRequestListener(callback: (() -> Unit)?) {
        revealInputButton.setOnClickListener {
            callback?.invoke()
        }
    }

    fun setOnRemoveCodeListener(callback: (() -> Unit)?) {
        callback?.let {
            removeCodeButton.setOnClickListener {
                callback.invoke()
            }
        }
    }

    /**
     * Null is ignored and keeps the current listener; the public property can still be set or
     * cleared directly.
     */
    fun setOnSubmitVoucherListener(callback: ((String) -> Unit)?) {
        if (callback != null) {
            this.submitVoucherListener = callback
        }
    }

    /**
     * Maps each state to a page: empty 0, idle and error 1 (the input page, differing only in
     * title text and color), success 2, DiscountValue 3. For example, an error state shows its
     * errorMessageResId string in the theme's colorError.
     */
    fun setState(newState: VoucherInputState) {
        when (newState) {
            is VoucherInputEmptyState -> {
                flipper.displayedChild = 0
            }
            is VoucherInputIdleState -> {
                val title = titleView.resources.getString(R.string.payment_picker_voucher_input_title)
                titleView.text = title
                titleView.setTextColor(resolveThemeColor(R.attr.colorPrimary, titleView))
                flipper.displayedChild = 1
                // Submit starts disabled on the input page even if the field already has text; the
                // next edit re-enables it.
                submitButton.isEnabled = false
                submitButton.alpha = 0.2f
            }
            is VoucherInputErrorState -> {
                titleView.text = titleView.resources.getString(newState.errorMessageResId)
                titleView.setTextColor(resolveThemeColor(R.attr.colorError, titleView))
                flipper.displayedChild = 1
                submitButton.isEnabled = false
                submitButton.alpha = 0.2f
            }
            is VoucherInputSuccessState -> {
                flipper.displayedChild = 2
            }
            is DiscountValue -> {
                // The discount value fills the placeholder in the partial-success string.
                val body = resources.getString(
                    R.string.payment_picker_voucher_partial_success_body,
                    newState.discountValue
                )
                partialSuccessBody.text = body
                flipper.displayedChild = 3
            }
        }

        // Stored after the views are updated, so the watcher sees the state that is on screen.
        state = newState
    }

    companion object
}
