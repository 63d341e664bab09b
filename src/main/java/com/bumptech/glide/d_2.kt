package com.bumptech.glide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog.ErrorDialogConfig
import app.talbefen.FormField
import com.google.android.play.core.splitcompat.SplitCompat
import com.valviren.coreui.dialog.ErrorDialogFragment

/** The app's own helpers that its callers reach as `d_2` (none of Glide's). */
object d_2 {

    /** Sets a lead form field's bit ([FormField.getLayoutIdValue]) in the form's completed mask when [valid], else clears it. */
    @JvmStatic
    fun J(field: FormField, valid: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val mask = field.errorLiveData as androidx.lifecycle.MutableLiveData<Int>
        val current = mask.value ?: 0
        mask.value = if (valid) current or field.layoutIdValue else current and field.layoutIdValue.inv()
    }

    /** Shows the error dialog over [activity]; [action] runs on its button (and on dismiss when the config says so). */
    @JvmStatic
    fun o(activity: FragmentActivity, config: ErrorDialogConfig, action: (() -> Unit)?) {
        showErrorDialog(activity.supportFragmentManager, config, action)
    }

    /** Shows the error dialog over [fragment], on its child fragment manager. */
    @JvmStatic
    fun p(fragment: Fragment, config: ErrorDialogConfig) {
        showErrorDialog(fragment.childFragmentManager, config, null)
    }

    /** Makes a feature module's code and resources reachable from [fragment]'s context, as its screens' views are made. */
    @JvmStatic
    fun E(fragment: Fragment): Boolean = SplitCompat.install(fragment.requireContext())

    private fun showErrorDialog(manager: FragmentManager, config: ErrorDialogConfig, action: (() -> Unit)?) {
        val dialog = ErrorDialogFragment()
        dialog.arguments = ErrorDialogFragment.createArguments(config)
        dialog.setActions(positiveAction = { action?.invoke() }, dismissAction = action)
        dialog.show(manager, ErrorDialogFragment.TAG)
    }
}
