/*
 * A DashboardEvent carrying a URL string, compared by value.
 */
package app.events2

data class StartUrlIntentEvent(
    val url: String,
) : DashboardEvent()
