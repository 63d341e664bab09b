package com.bumptech.glide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog.ErrorDialogConfig
import com.google.android.play.core.splitcompat.SplitCompat
import app.talbefen.FormField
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

    /** Shows the error dialog over [fragment], on the fragment manager that holds it: the name picker closes on its error, and the dialog stays. */
    @JvmStatic
    fun p(fragment: Fragment, config: ErrorDialogConfig) {
        showErrorDialog(fragment.parentFragmentManager, config, null)
    }

    /** Makes a feature module's code and resources reachable from [fragment]'s context, as its screens' views are made. */
    @JvmStatic
    fun E(fragment: Fragment): Boolean = SplitCompat.install(fragment.requireContext())

    /** Shows the loading dialog over [fragment] (on its child fragment manager) unless it shows already. */
    @JvmStatic
    fun q(fragment: Fragment) {
        if (fragment.childFragmentManager.findFragmentByTag(LOADING_TAG) == null) {
            com.valviren.coreui.dialog.LoadingDialogFragment().show(fragment.childFragmentManager, LOADING_TAG)
        }
    }

    /** Hides the loading dialog that [q] showed over [fragment], if any. */
    @JvmStatic
    fun n(fragment: Fragment) {
        (fragment.childFragmentManager.findFragmentByTag(LOADING_TAG) as? androidx.fragment.app.DialogFragment)?.dismiss()
    }

    private const val LOADING_TAG = "LoadingDialogFragment"

    /** Whether the app holds the camera permission (the certificate's image picker opens the camera at once when it does). */
    @JvmStatic
    fun y(context: android.content.Context): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED

    /** Whether the app holds the microphone permission (the mic permission screen goes on at once when it does). */
    @JvmStatic
    fun A(context: android.content.Context): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED

    /** [bitmap] turned by [degrees] (clockwise), as a new bitmap. */
    @JvmStatic
    fun I(bitmap: android.graphics.Bitmap, degrees: Float): android.graphics.Bitmap {
        val matrix = android.graphics.Matrix().apply { postRotate(degrees) }
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun showErrorDialog(manager: FragmentManager, config: ErrorDialogConfig, action: (() -> Unit)?) {
        val dialog = ErrorDialogFragment()
        dialog.arguments = ErrorDialogFragment.createArguments(config)
        dialog.setActions(positiveAction = { action?.invoke() }, dismissAction = action)
        dialog.show(manager, ErrorDialogFragment.TAG)
    }
}
