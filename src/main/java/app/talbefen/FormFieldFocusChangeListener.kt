package app.talbefen

import android.view.View
import android.widget.FrameLayout
import app.databinding.generated.ViewIds

// The lead form fields' cases (0 info, 1 check box, 2 input field) of the merged FocusChangeListener, moved as they were.
class FormFieldFocusChangeListener(val target: Any, val index: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, b: Boolean) {
        when (index) {
            0 -> {
                if (b) {
                    val infoComponentViewModel = target as InfoComponentViewModel
                    // Only gaining focus looks up the send button container; if it is absent
                    // nothing happens.
                    val frameLayout = com.bumptech.glide.c_2.o(ViewIds.lead_gen_forms_send_button_container, view) as FrameLayout?
                    if (frameLayout != null) {
                        com.bumptech.glide.c_2.O(infoComponentViewModel, view, frameLayout)
                    }
                }
            }
            1 -> {
                if (b) {
                    val checkBoxComponentViewModel = target as CheckBoxComponentViewModel
                    val frameLayout2 = com.bumptech.glide.c_2.o(ViewIds.lead_gen_forms_send_button_container, view) as FrameLayout?
                    if (frameLayout2 != null) {
                        com.bumptech.glide.c_2.O(checkBoxComponentViewModel, view, frameLayout2)
                    }
                }
            }
            else -> {
                val baseFormField = target as BaseFormField
                if (b) {
                    val frameLayout3 = com.bumptech.glide.c_2.o(ViewIds.lead_gen_forms_send_button_container, view) as FrameLayout?
                    if (frameLayout3 != null) {
                        com.bumptech.glide.c_2.O(baseFormField, view, frameLayout3)
                    }
                } else {
                    // On focus loss the field is shown when it fails validation, so visibility
                    // follows the error state.
                    baseFormField.visible.set(!baseFormField.isChecked())
                }
            }
        }
    }
}
