package app.events2

/**
 * The report detail's own events (written from `ReportDetailsObserver`, which handles them; no file declared them):
 * open the CEFR description page, and leave the report. Opening the description is the event that the report's
 * button sends (`EmptyEvent`, as `DispatchingAction` 4 names it; the home and all-reports observers ignore it).
 */
typealias OpenCefrDescriptionEvent = EmptyEvent

object NavigateBackEvent : DashboardEvent()
