package layoutbinding

import com.google.android.material.textfield.TextInputLayout

/** Binding adapter for a text input layout's error. Written from ItemEditBinding's call; no file held it. */
object LayoutBindingAdapter {
    @JvmStatic
    fun setError(layout: TextInputLayout, error: CharSequence?) {
        layout.error = error
    }
}
