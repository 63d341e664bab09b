package app.config

import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2

/**
 * The server that the remote sources call: [environment] gives the current environment, whose
 * apiUrl the API base URLs are built from. The URL is a setting, the system property
 * [API_URL_PROPERTY]; unset, it is the loopback address where the app's server replacement
 * (stubs/server) listens by default. A URL that developer options apply is set there again at each
 * start (PaymentConfig).
 */
class ServerConfigProvider(envConfig: EnvConfig) {

    val environment = Environments(envConfig.type)

    class Environments(private val type: Environment2) {
        fun current() = ServerEnvironment(type, System.getProperty(API_URL_PROPERTY) ?: DEFAULT_API_URL)
    }

    data class ServerEnvironment(val type: Environment2, val apiUrl: String)

    companion object {
        const val API_URL_PROPERTY = "englishscore.api.url"
        const val DEFAULT_API_URL = "http://127.0.0.1:8089/"
    }
}
