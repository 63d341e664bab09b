package app.analytics

/**
 * A type under which the exam session repository is also registered; its callers (the camera
 * capture filter) take it without calling a member.
 */
interface AnalyticsTracker
