/*
 * Throwable carrying a title, reason and country, with its message built as "title: reason:
 * country".
 */
package app.di5

data class BlockedCountryException(
    val title: String,
    val reason: String,
    val country: String
) : Throwable("$title: $reason: $country")
