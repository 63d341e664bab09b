package m.d0

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valviren.R

/** The app's own screen helpers that its callers reach as `m.d0.a_2` (none of a library's). */
object a_2 {

    /** Whether the app holds the camera permission. */
    @JvmStatic
    fun I(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Shows [message] briefly over [fragment]'s screen. */
    @JvmStatic
    fun A(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** Opens the help page in the browser. */
    @JvmStatic
    fun h0(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.help_page_url))))
    }

    /** Shows the string [messageId] briefly over [fragment]'s screen. */
    @JvmStatic
    fun u(fragment: Fragment, messageId: Int) {
        Toast.makeText(fragment.requireContext(), messageId, Toast.LENGTH_SHORT).show()
    }
}
