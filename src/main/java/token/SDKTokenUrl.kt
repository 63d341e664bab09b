/*
 * Serializable data class holding optional base and auth URLs, both printed by toString.
 */
package token

import java.io.Serializable

data class SDKTokenUrl(
    val baseUrl: String?,
    val authUrl: String?
) : Serializable {
    override fun toString(): String =
        "SDKTokenUrl(baseUrl=$baseUrl, authUrl=$authUrl)"
}
