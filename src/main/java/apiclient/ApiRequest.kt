package apiclient

import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

/**
 * An API call; token, body, headers and overrideUrl default to null, while path and
 * contentType must be passed even if null.
 */
open class ApiRequest(
    val apiVersion: ApiVersion,
    val httpMethod: HttpMethod,
    val path: String?,
    val token: String? = null,
    val contentType: ContentType?,
    val body: Any? = null,
    val headers: Map<String, Any?>? = null,
    val overrideUrl: String? = null,
)
