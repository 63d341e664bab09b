/*
 * Read-only form item whose answer pair is its id and its text. Its layout id is the recycler
 * constant, and it owns a focus listener with index 0.
 */
package app.talbefen

import android.view.View
import app.databinding.generated.ViewIds

data class InfoComponentViewModel(val id: String, val text: String?) : ItemProvider, ViewFactory {
    val recyclerViewId: Int = ViewIds.lead_gen_forms_recycler
    val focusChangeListener = FormFieldFocusChangeListener(this, 0)

    override fun createView(viewId: Int, view: View): View? {
        return com.bumptech.glide.c_2.o(viewId, view)
    }

    override fun getLayoutId(): Int {
        return recyclerViewId
    }

    override fun getPair(): Pair<String, String> {
        // A null text is reported as an empty string.
        return Pair(id, text ?: "")
    }
}
