package dashboard

/**
 * What the all-reports screen shows (written from its states, which extend it, and its observer, which
 * tells them apart): [EmptyState], [LoadingState], [Content] or [ErrorState].
 */
abstract class DashboardState
