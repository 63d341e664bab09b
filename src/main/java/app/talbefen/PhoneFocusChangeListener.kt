/*
 * Handles focus on the two inputs of a phone row. Either input, on gaining focus, hands the
 * send-button container found from the view to the helper. Only the number input, index non-zero,
 * re-validates the row when it loses focus.
 */
package app.talbefen

import android.view.View
import android.widget.FrameLayout
import app.databinding.generated.ViewIds

class PhoneFocusChangeListener (
    val target: PhoneComponentViewModel,
    val index: Int
): View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (index) {
            0 -> if (hasFocus) {
                // If no container is found, the null check leaves focus gain with no effect.
                val button = com.bumptech.glide.c_2.o(ViewIds.lead_gen_forms_send_button_container, v) as FrameLayout?
                if (button != null) com.bumptech.glide.c_2.O(target, v, button)
            }
            else -> if (hasFocus) {
                val button = com.bumptech.glide.c_2.o(ViewIds.lead_gen_forms_send_button_container, v) as FrameLayout?
                if (button != null) com.bumptech.glide.c_2.O(target, v, button)
            } else {
                // The validity result is dropped; the call is made for the side effects of
                // isChecked().
                target.isChecked()
            }
        }
    }
}
