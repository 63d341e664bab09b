package links

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens a web page from a screen, in the app that views it. */
object ExternalLinkOpener {
    @JvmStatic
    fun open(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
