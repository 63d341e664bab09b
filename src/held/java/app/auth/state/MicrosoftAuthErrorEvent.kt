/*
 * Event type holding one error message; AuthFailureListener posts it to authState.
 */
package app.auth.state

data class MicrosoftAuthErrorEvent(val error: String) : CertificateStoreFunctionPair()
