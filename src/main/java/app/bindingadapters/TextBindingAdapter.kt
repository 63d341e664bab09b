package app.bindingadapters

import android.widget.TextView

/** Binding adapters for texts. */
object TextBindingAdapter {
    @JvmStatic
    fun bindText(view: TextView, text: String?) {
        view.text = text
    }

    /** Sets a text that may carry spans (the connect screen's title); null clears it. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        view.text = text
    }
}
