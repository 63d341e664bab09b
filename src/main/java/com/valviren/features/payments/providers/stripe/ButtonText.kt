package com.valviren.features.payments.providers.stripe

import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton

/**
 * The card dialog's pay button: its text, and a click that confirms the payment.
 */
class ButtonText(@StringRes val res: Int) {
    fun reactToButtonResChange(button: MaterialButton, confirm: () -> Unit) {
        button.setText(res)
        button.setOnClickListener { confirm() }
    }
}
