package app.bindingadapters

import android.view.View

/** Binding adapters for views' clicks. */
object ViewExtensions {
    /** Sets the click listener and whether the view takes clicks at all. */
    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener?, clickable: Boolean) {
        view.setOnClickListener(listener)
        view.isClickable = clickable
    }
}
