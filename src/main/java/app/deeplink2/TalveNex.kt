/*
 * Deep link target holding its URL and a skill, which cannot be null.
 */
package app.deeplink2

data class TalveNex(override val url: String, val skill: String) : DeepLinkTarget
