/*
 * Declares the home screen's dashboard events as singleton objects of DashboardEvent. None of them
 * carries data, so an observer matches each one by identity or type.
 */
package app.events2

// The home's events that no file declared, by the names its cards and observers use.

object AccountAction : DashboardEvent()
object HelpAction : DashboardEvent()
object LogoutAction : DashboardEvent()
object LogoutErrorEvent : DashboardEvent()
object OpenPrivacyPolicyEvent : DashboardEvent()
object OpenSupportEvent : DashboardEvent()
object OpenTestGuideEvent : DashboardEvent()
object OpenTestRulesEvent : DashboardEvent()
object RefreshEvent : DashboardEvent()
object ResumeTestEvent : DashboardEvent()
object ShowTestEvent : DashboardEvent()
object SpokenDisabledEvent : DashboardEvent()
object StartTestEvent : DashboardEvent()
/**
 * ReportDetailEvents.kt aliases EmptyEvent as OpenCefrDescriptionEvent, so both names refer to
 * this one object.
 */
object EmptyEvent : DashboardEvent()
object NoOpEvent : DashboardEvent()
object SilentEvent : DashboardEvent()
object WaitingForMarkingEvent : DashboardEvent()
object WritingDisabledEvent : DashboardEvent()
