/*
 * Serializable data class with a required applicant id and client UUID, both printed by toString.
 */
package token

import java.io.Serializable

data class TokenPayload(
    val applicantId: String,
    val clientUuid: String
): Serializable {
    override fun toString(): String =
        "TokenPayload(applicantId=$applicantId, clientUuid=$clientUuid)"
}
