package main

import android.content.Intent
import android.net.Uri
import analytics.events.LaunchType
import app.deeplink.DeepLinkRequest
import com.valviren.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The main activity's deep-link navigation: the intent's link goes through the deep-link
 * resolver, and the destination that it resolves to is handed to navigation when the app's graph
 * holds a deep link for it. A restored activity does not start again the link it last checked.
 */
class DeepLinkJob(
    private val activity: MainActivity,
    private val intent: Intent,
    private val isStartupDeepLink: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = intent.data?.toString() ?: return
        activity.lastCheckedDeeplink = url
        if (activity.restoredFromState && url == activity.pendingDeeplink) return
        val launchType = when {
            !isStartupDeepLink -> LaunchType.FROM_BACKGROUND
            activity.restoredFromState -> LaunchType.AFTER_PROCESS_DEATH
            else -> LaunchType.INITIAL_LAUNCH
        }
        val destination = activity.getDeepLinkViewModel().resolve(DeepLinkRequest(url, launchType)).getOrNull() ?: return
        val navController = activity.getNavController()
        val link = Uri.parse(destination.url)
        if (navController.graph.hasDeepLink(link)) navController.navigate(link)
    }
}
