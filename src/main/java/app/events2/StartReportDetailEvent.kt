/*
 * A DashboardEvent carrying one sitting id, compared by value.
 */
package app.events2

data class StartReportDetailEvent(
    val sittingId: String,
) : DashboardEvent()
