package support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.valviren.R

/**
 * Opens an e-mail to support with [subject] (in no file; written from `MultiActionFunction`'s contact branch, the
 * identity check's), to the address that the account screen's contact-support writes to.
 */
fun sendContactEmail(activity: Activity, subject: String) {
    activity.startActivity(
        Intent(Intent.ACTION_SENDTO, Uri.parse(activity.getString(R.string.default_support_mailto)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
    )
}
