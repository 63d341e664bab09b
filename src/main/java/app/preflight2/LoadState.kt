package app.preflight2

import com.valviren.features.talvenex.testintro.TalveNexIntroState

/**
 * Where the test intro's start check is (no file declared it): loading
 * ([NavigateToPaymentEvent]), loaded ([AccountDetailsViewModel]) or failed ([NavigateBackEvent]),
 * under the names the intro's view model gives them; a kind of what the intro's screen is handed.
 */
sealed class LoadState : TalveNexIntroState()

object NavigateToPaymentEvent : LoadState()

object AccountDetailsViewModel : LoadState()

object NavigateBackEvent : LoadState()
