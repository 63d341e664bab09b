package app.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.valviren.R

/** Opens the support e-mail, as the account screen's contact-support does. */
fun Activity.openSupportPage() {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(getString(R.string.default_support_mailto))))
}
