/*
 * A DashboardEvent carrying one lead id, compared by value.
 */
package app.events2

data class StartLeadDetailsEvent(
    val leadId: String,
) : DashboardEvent()
