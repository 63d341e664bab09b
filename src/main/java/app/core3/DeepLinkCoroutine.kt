/*
 * Builds a deep-link URL for a launch from background and routes it through the activity. A
 * successful result is reopened as a VIEW intent in a non-startup deep-link job, while a failed
 * resolve sends the original intent to the activity's own handler.
 */
package app.core3

import android.content.Intent
import android.net.Uri
import analytics.events.LaunchType
import app.deeplink.DeepLinkUrlBuilder
import io.branch.referral.BranchError
import org.json.JSONObject
import com.valviren.MainActivity
import kotlinx.coroutines.CoroutineScope

internal class DeepLinkCoroutine(
    private val deepLinkResolver: DeepLinkUrlBuilder,
    private val networkTokenInteractor: JSONObject?,
    private val appSchemeUriProvider: BranchError?,
    private val activity: MainActivity,
    private val intent: Intent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deepLinkUrl = deepLinkResolver.resolve(networkTokenInteractor, appSchemeUriProvider, LaunchType.FROM_BACKGROUND)
        val uri = deepLinkUrl.map { Uri.parse(it) }
        uri.onSuccess {
            // This local intent shadows the constructor's one, so the fallback below still uses
            // the original intent.
            val intent = Intent("android.intent.action.VIEW", it)
            activity.launchDeepLinkJob(intent, isStartupDeepLink = false)
        }
        // Fall back to the original intent when no deep link could be built.
        if (uri.exceptionOrNull() != null) {
            activity.handleDeepLinkIntent(intent)
        }
    }
}
