package app.bindingadapters

import android.widget.TextView

/** Binding adapters for texts. */
object TextBindingAdapter {
    @JvmStatic
    fun bindText(view: TextView, text: String?) {
        view.text = text
    }
}
