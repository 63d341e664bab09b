package app.dashboard.home

/**
 * The home's loading state, which the logout emits before it runs (its name as the view model's
 * files give it).
 */
object FetchCertificateContinuation : BaseCollector()
