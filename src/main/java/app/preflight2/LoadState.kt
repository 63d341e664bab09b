package app.preflight2

/**
 * Where the test intro's start check is (no file declared it): loading
 * ([NavigateToPaymentEvent]), loaded ([AccountDetailsViewModel]) or failed ([NavigateBackEvent]),
 * under the names the intro's view model gives them; none of them is the start's outcome.
 */
sealed class LoadState

object NavigateToPaymentEvent : LoadState()

object AccountDetailsViewModel : LoadState()

object NavigateBackEvent : LoadState()
