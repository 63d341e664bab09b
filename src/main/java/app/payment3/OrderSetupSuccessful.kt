/*
 * Google Pay result variant that holds a request JSON string.
 */
package app.payment3

data class OrderSetupSuccessful(
    val requestJson: String
) : GooglePayResult()
