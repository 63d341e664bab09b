package app.ralletro

import android.view.View

/** A click that runs the function it was built with (the section start's button). */
class FunctionClickListener(private val onClicked: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClicked()
    }
}
