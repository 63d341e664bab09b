/*
 * Ktor setup callbacks for an ApiService client: JSON content negotiation reuses the owner's Json
 * instance, and default requests carry the configured app version header.
 */
package apiclient

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

class HttpClientConfigurer(
    private val owner: ApiService,
) {
    fun configureInstall(config: ContentNegotiation.Config) {
        config.json(owner.json)
    }

    fun configureDefaultRequest(request: DefaultRequest.DefaultRequestBuilder) {
        request.headers.append("X-Es-App-Version", owner.apiConfig.appVersion)
    }
}
