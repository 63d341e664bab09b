/*
 * Form field for a check box row. It answers with its id and "true" or "false" and exposes its
 * layout id and position mask. It also owns a focus listener and a checked-change listener, both
 * built around this instance.
 */
package app.talbefen

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.databinding.generated.ViewIds

data class CheckBoxComponentViewModel(
    val id: String,
    val text: String?,
    val positionMask: Int,
    val totalCompleted: MutableLiveData<Boolean>,
    val checkedUserInput: MutableLiveData<Boolean>
) : FormField, ViewFactory {
    val recyclerViewId: Int = ViewIds.lead_gen_forms_recycler
    /**
     * Index 1 is passed on to FormFieldFocusChangeListener, the same index FocusChangeListener
     * sends there.
     */
    val focusChangeListener = FormFieldFocusChangeListener(this, 1)
    val checkedChangeListener = CheckBoxCheckedChangeListener(this)

    override fun createView(viewId: Int, view: View): View? {
        return com.bumptech.glide.c_2.o(viewId, view)
    }

    override fun getLayoutId(): Int {
        return recyclerViewId
    }

    override fun getPair(): Pair<String, String> {
        val checked = checkedUserInput.value
        // An unset value counts as unchecked, so the pair is (id, "false").
        return Pair(id, (checked ?: false).toString())
    }

    override fun getErrorLiveData(): MutableLiveData<Boolean> = totalCompleted

    // A check box counts as answered once checked, as its checked-change listener marks it.
    override fun isChecked(): Boolean = checkedUserInput.value == true

    override fun getLayoutIdValue(): Int {
        return positionMask
    }
}
