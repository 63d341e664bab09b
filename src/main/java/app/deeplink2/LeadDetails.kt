/*
 * Deep link target holding its URL and a lead ID that may be null.
 */
package app.deeplink2

data class LeadDetails(override val url: String, val leadId: String?) : DeepLinkTarget
