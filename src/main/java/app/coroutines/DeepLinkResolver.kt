/*
 * Turns an incoming deep-link request into a navigation destination wrapped in a Result. resolve
 * first logs a DEEPLINK_DETECTED event built from the raw URI's base, path and query values. It
 * then maps the normalized path to a destination type by prefix, and finally lets the injected
 * destination resolver accept or reject that destination for the current app state. A failure
 * Result comes back when the URL yields no destination or the resolver refuses it, while
 * isDeepLink only reports whether normalization recognises the URL.
 */
package app.coroutines

import android.net.Uri
import app.deeplink.DeepLinkRequest
import app.deeplink2.CertificateStore
import app.deeplink2.DeepLinkTarget as DeepLinkDestination
import app.deeplink2.DeepLinkTarget
import app.deeplink2.Home
import app.deeplink2.LeadDetails
import app.deeplink2.Learn
import app.deeplink2.NoDestination
import app.deeplink2.TalveNex
import app.deeplink2.TalveNexConnect
import app.deeplink2.Profiling
import app.deeplink2.Reports
import app.deeplink3.DeepLinkUriMap
import app.deeplink3.PendingLinkConsumer
import app.links.normalizeDeepLinkUrl
import app.payment.ResultHolder
import app.params.ParamUtils
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import analytics.events.DeeplinkClicked

class DeepLinkResolver(
    private val uriMapper: ParamUtils,
    private val destinationResolver: app.deeplink3.DeepLinkResolver,
    val deepLinkSource: PendingLinkConsumer,
    private val uriMap: DeepLinkUriMap,
    private val analytics: ResultHolder,
) {
    /**
     * Any exception thrown during normalization is captured in the Result instead of propagating,
     * and a null normalization gives success(false).
     */
    fun isDeepLink(url: String): Result<Boolean> {
        return runCatching { normalizeDeepLinkUrl(url) != null }
    }

    suspend fun resolve(request: DeepLinkRequest): Result<DeepLinkDestination> {
        val launchedFrom = request.appState
        val url = request.url
        val parsed = Uri.parse(url)
        val params = mutableMapOf<String, String>()
        // The base URL is the scheme and host joined with ://, or the host alone when there is no
        // scheme, and it is left out of the event when there is no host.
        val baseUrl = when {
            parsed.scheme != null && parsed.host != null -> "${parsed.scheme}://${parsed.host}"
            parsed.host != null -> parsed.host
            else -> null
        }
        if (baseUrl != null) {
            // Every logged value is cut to its first 100 characters, which keeps the event payload
            // bounded however long the link is.
            params["base_url"] = baseUrl.take(100)
        }
        parsed.path?.let { path ->
            params["path"] = path.take(100)
        }
        // Query values are written after base_url and path, so a query parameter with either of
        // those names overwrites them; names that have no value are skipped.
        for (queryParam in parsed.queryParameterNames) {
            val value = parsed.getQueryParameter(queryParam)
            if (value != null) {
                params[queryParam] = value.take(100)
            }
        }
        // The event is logged before any matching, so unrecognised or rejected links are still
        // recorded.
        analytics.result.analytics.logAnalytic(
            "DEEPLINK_DETECTED",
            DeeplinkClicked(
                appState = launchedFrom.value,
                generatedParams = HashMap<String, Any?>(params)
            )
        )
        val s = normalizeDeepLinkUrl(url)
        val destination: DeepLinkTarget? = if (s == null) {
            null
        } else {
            // If ktor cannot parse the URL, the parameter map is empty, so destinations that need
            // a parameter, such as TalveNex or CertificateStore, resolve to null.
            val request = runCatching { Url(url) }.getOrNull()
            val nonEmptyMap = if (request == null) emptyMap() else ParamUtils.toNonEmptyMap(request.parameters)
            val request2 = runCatching { Url(url) }.getOrNull()

            // Rebuild the URL keeping only the non-empty query parameters
            val str = if (request2 == null) {
                url
            } else {
                val nonEmptyMap2 = ParamUtils.toNonEmptyMap(request2.parameters)
                val builder = URLBuilder(request2).also {
                    it.parameters.clear()
                    nonEmptyMap2.forEach { (k, v) -> it.parameters[k] = v }
                }
                builder.buildString()
            }
            when {
                // Matching is by plain prefix, so /dashboard/reports still maps to Reports and an
                // unknown subpath such as /dashboard/settings falls back to Home.
                s.startsWith("/dashboard") -> when {
                    s.startsWith("/dashboard/home") -> Home(str)
                    s.startsWith("/dashboard/report") -> Reports(str)
                    s.startsWith("/dashboard/learn") -> Learn(str)
                    else -> {
                        Home(str)
                    }
                }

                else -> if (s.startsWith("/lead")) {
                    // leadId is optional, so a link without it still gives LeadDetails, with a
                    // null id.
                    LeadDetails(str, (nonEmptyMap.get("leadId")))
                } else if (s.startsWith("/profiling")) {
                    Profiling(str)
                } else {
                    // The /connect check must come before the general /talvenex prefix,
                    // which it also matches.
                    if (s.startsWith("/talvenex/connect")) {
                        (nonEmptyMap.get("skill"))?.let { skill ->
                            TalveNexConnect(
                                url = str,
                                skill = skill,
                                connectCode = nonEmptyMap.get("connect_code"),
                                firstName = nonEmptyMap.get("first_name"),
                                lastName = nonEmptyMap.get("last_name"),
                                testTakerReference = nonEmptyMap.get("test_taker_reference"),
                            )
                        }
                    } else if (s.startsWith("/talvenex")) {
                        (nonEmptyMap.get("skill"))?.let { skill2 ->
                            TalveNex(
                                skill = skill2,
                                url = str
                            )
                        }
                    } else {
                        // A certificate-store link gives a destination only when it carries a
                        // sittingId; productId may be missing.
                        if (!s.startsWith("/certificatestore")) null
                        else {
                            val sittingId = nonEmptyMap["sittingId"]
                            if (sittingId != null) {
                                CertificateStore(
                                    url = str,
                                    sittingId = sittingId,
                                    productId = nonEmptyMap["productId"]
                                )
                            } else {
                                null
                            }
                        }
                    }
                }
            }
        }
        // A null destination is sent to the resolver as NoDestination, and a null answer from the
        // resolver means the destination is not allowed in the current app state.
        val resolved = destinationResolver.resolve(destination ?: NoDestination)
            ?: return Result.failure(Exception("Deep link destination is not valid in the current app state"))
        return when (resolved) {
            is DeepLinkDestination -> Result.success(resolved)
            is NoDestination -> Result.failure(Exception("No valid deep link destination"))
        }
    }
}
