package app.deeplink

import analytics.events.LaunchType
import io.branch.referral.BranchError
import org.json.JSONObject

/**
 * Turns what the link client hands back when its session starts into the app link that the main
 * activity navigates to: the link path that the client's link data carries (its `$deeplink_path`
 * key), under the app's own scheme. A session error, or data with no link path, gives a failure,
 * and the activity then handles its intent as it came.
 */
class DeepLinkUrlBuilder {
    fun resolve(referringParams: JSONObject?, error: BranchError?, launchType: LaunchType): Result<String> {
        if (error != null) return Result.failure(Exception(error.message))
        val path = referringParams?.optString("\$deeplink_path").orEmpty().trim('/')
        if (path.isEmpty()) return Result.failure(Exception("No deep link path in the link data (${launchType.value})"))
        return Result.success("englishscore://app/$path")
    }
}
