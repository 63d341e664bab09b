package app.imagebinding

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Opens the soft keyboard on a field that has just taken the focus, so typing can start at once. */
fun EditText.applyInputDefaults() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
