package app.events2

/**
 * The report detail's own events (written from `ReportDetailsObserver`, which handles them; no file declared them):
 * open the CEFR description page, and leave the report.
 */
object OpenCefrDescriptionEvent : DashboardEvent()

object NavigateBackEvent : DashboardEvent()
