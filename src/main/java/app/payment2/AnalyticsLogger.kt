package app.payment2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.flow.sittings.TestSection
import com.valviren.R
import com.valviren.features.dashboard.ScoreShareBroadcastReceiver

/** PayTM's app check, as the PayTM launch asks it; the home's score sharing. */
object AnalyticsLogger {
    /** The arguments of `PfcViewModelFactory`'s one-owner form, which it does not read. */
    fun defaultArgs(): Bundle = Bundle()

    /** Whether the PayTM app is installed on the device. */
    fun isPaytmAppInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("net.one97.paytm", 0)
        true
    } catch (e: Exception) {
        false
    }

    /**
     * Opens the share sheet with the score; the chosen app is reported to [ScoreShareBroadcastReceiver],
     * which logs the share.
     */
    fun shareScore(fragment: Fragment, score: String, assessmentUIType: TestSection) {
        val context = fragment.requireContext()
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.score_share_text, score, context.getString(when (assessmentUIType) {
                // The test by the name its sitting card gives it
                TestSection.CORE -> R.string.component_sitting_card_header_coreskills
                TestSection.SPEAKING -> R.string.component_sitting_card_header_spoken
                TestSection.WRITING -> R.string.component_sitting_card_header_written
            })))
        val chosen = PendingIntent.getBroadcast(
            context, 0, Intent(context, ScoreShareBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        fragment.startActivity(Intent.createChooser(send, null, chosen.intentSender))
    }
}
