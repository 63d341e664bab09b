package app.defaults

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** Kind 0 of the merged `DispatchEditorListener`, which calls this: the e-mail field's done action submits. */
class TextFieldEditorListener(val target: TextFieldState) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE)
            target.secondAction.invoke()
        // Returns false even after handling, so the default IME action still runs.
        return false
    }
}
