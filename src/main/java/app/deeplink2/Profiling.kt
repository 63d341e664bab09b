/*
 * Deep link target whose only data is its URL, compared by value.
 */
package app.deeplink2

data class Profiling(override val url: String) : DeepLinkTarget
