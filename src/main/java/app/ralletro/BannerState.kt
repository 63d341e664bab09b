/*
 * Banner UI state. hasText is fixed at construction and is true whenever text is non-null.
 */
package app.ralletro

data class BannerState(@JvmField val text: String?) {
    @JvmField
    val hasText = text != null
}
