package textbinding

import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

/** Binding adapters for a text view's text and its two-way text state. Written from the bindings' calls; no file held it. */
object TextBindingAdapter {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        TextViewBindingAdapter.setText(view, text)
    }

    /** Watches the view's text: [state] runs after each change, and [listener] hands the text back to the model. */
    @JvmStatic
    fun setTextFieldState(view: TextView, state: TextViewBindingAdapter.AfterTextChanged?, listener: InverseBindingListener?) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, state, listener)
    }

    /** The form bindings' name for [setTextFieldState]. */
    @JvmStatic
    fun setValidation(view: TextView, validator: TextViewBindingAdapter.AfterTextChanged?, listener: InverseBindingListener?) =
        setTextFieldState(view, validator, listener)
}
