package sessioncallbacks

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.core3.DeepLinkCoroutine
import app.deeplink.DeepLinkUrlBuilder
import com.valviren.MainActivity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.get

/**
 * The link client's session callback for a new intent that forces a new session: when the session
 * starts, the link that its data carries is opened, or else the intent is handled as it came.
 */
class IntentSessionCallback(private val activity: MainActivity, private val intent: Intent, private val kind: Int) :
    Branch.BranchReferralInitListener {
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        activity.lifecycleScope.launch(
            block = DeepLinkCoroutine(activity.get<DeepLinkUrlBuilder>(), referringParams, error, activity, intent)
        )
    }
}
