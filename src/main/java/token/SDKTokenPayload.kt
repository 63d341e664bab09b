/*
 * Serializable bundle of optional URLs and uuid plus a required TokenPayload; toString prints the
 * nested values through their own toString.
 */
package token

import java.io.Serializable

data class SDKTokenPayload(
    val urls: SDKTokenUrl?,
    val uuid: String?,
    val payload: TokenPayload
): Serializable {
    override fun toString(): String =
        "SDKTokenPayload(urls=$urls, uuid=$uuid, payload=$payload)"
}
