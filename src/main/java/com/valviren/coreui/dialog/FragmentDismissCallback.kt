package com.valviren.coreui.dialog

import androidx.fragment.app.DialogFragment

/** A dialog's button that closes [dialog]. */
class FragmentDismissCallback(private val dialog: DialogFragment) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
