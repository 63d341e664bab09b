/*
 * Logs a GetLanguagesRequest event through the view model's risk warning handler when invoked.
 */
package app.splash

import analytics.events.GetLanguagesRequest

internal class PrefetchCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        viewModel.languageRepository.riskWarningHandler.logRiskEvent(GetLanguagesRequest)
    }
}
