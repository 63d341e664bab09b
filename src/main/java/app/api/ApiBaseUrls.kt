package app.api

/**
 * The server's base URLs, one per API version, built from the current environment's API URL.
 */
data class ApiBaseUrls(
    val baseUrl: String,
    val baseUrlV2: String,
    val baseUrlV3: String,
    val dev: String,
)
