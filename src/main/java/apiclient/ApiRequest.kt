package apiclient

import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

/**
 * Base for API calls; query, body, headers and operationId default to null, while path and
 * contentType must be passed even if null.
 */
abstract class ApiRequest(
    val apiVersion: ApiVersion,
    val httpMethod: HttpMethod,
    val path: String?,
    val query: String? = null,
    val contentType: ContentType?,
    val body: Any? = null,
    val headers: Map<String, String>? = null,
    val operationId: String? = null,
)
