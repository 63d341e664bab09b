package app.core.features.score.share

import android.app.Activity
import android.content.Intent
import com.valviren.R

/** Opens the system's share sheet with the app's score message (written from SubmitAnswersFragment's call). */
class ShareHelper {
    fun share(activity: Activity) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.score_share_message))
        activity.startActivity(Intent.createChooser(send, null))
    }
}
