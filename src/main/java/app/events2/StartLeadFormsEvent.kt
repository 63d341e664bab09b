/*
 * A DashboardEvent carrying a lead id, as a type separate from StartLeadDetailsEvent.
 */
package app.events2

data class StartLeadFormsEvent(
    val leadId: String,
) : DashboardEvent()
