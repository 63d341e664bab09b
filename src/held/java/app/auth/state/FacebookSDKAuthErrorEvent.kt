/*
 * Immutable event holding one error string, compared by value as a data class.
 */
package app.auth.state

data class FacebookSDKAuthErrorEvent(
    val error: String
) : CertificateStoreFunctionPair()
