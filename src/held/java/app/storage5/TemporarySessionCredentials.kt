/*
 * Holds a fixed access key, secret key and session token and returns them unchanged through the
 * AWS session credential getters; nothing here refreshes or checks them.
 */
package app.storage5

import com.amazonaws.auth.AWSSessionCredentials

internal class TemporarySessionCredentials(
    accessKey: String,
    secretKey: String,
    sessionToken: String
) : AWSSessionCredentials {

    private val sessionToken: String = sessionToken
    private val secretKey: String = secretKey
    private val accessKeyId: String = accessKey

    override fun getSessionToken(): String {
        return sessionToken
    }

    override fun getAWSAccessKeyId(): String {
        return accessKeyId
    }

    override fun getAWSSecretKey(): String {
        return secretKey
    }
}
