/*
 * Deep link target with a URL and required skill, plus an optional connect code, names and
 * test-taker reference.
 */
package app.deeplink2

data class TalveNexConnect(
    override val url: String,
    val skill: String,
    val connectCode: String?,
    val firstName: String?,
    val lastName: String?,
    val testTakerReference: String?,
) : DeepLinkTarget
