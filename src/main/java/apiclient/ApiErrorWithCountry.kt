/*
 * An ApiError whose message joins title, reason and country with colons.
 */
package apiclient

class ApiErrorWithCountry(
    val title: String,
    val reason: String,
    val country: String
) : ApiError(
    "$title: $reason: $country"
)
