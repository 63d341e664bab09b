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
     * Index 1 selects the check box branch of the shared focus listener.
     */
    val focusChangeListener = FocusChangeListener(this, 1)
    val checkedChangeListener = CheckedChangeListener(this, 0)

    override fun findView(viewId: Int, view: View): View? {
        return com.bumptech.glide.c_2.o(viewId, view)
    }

    override fun getLayoutId(): Int {
        // This returns the recycler view id, not a separate layout resource.
        return recyclerViewId
    }

    override fun getPair(): Pair<String, String> {
        val checked = checkedUserInput.value
        // A value not yet set is reported as "false", never as null.
        return Pair(id, (checked ?: false).toString())
    }

    override val errorLiveData: MutableLiveData<Boolean>
        get() = totalCompleted

    override fun getLayoutIdValue(): Int {
        return positionMask
    }
}
