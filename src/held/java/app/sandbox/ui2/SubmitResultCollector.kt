/*
 * Feeds the view model's submitResults flow to AnalyticsLogger.collect, with the fragment's
 * submitResult method as the handler.
 */
package app.sandbox.ui2

import app.payment2.AnalyticsLogger

internal class SubmitResultCollector(
    private val fragment: WebModuleFragment,
) {
    suspend fun collect() {
        val requestCode = WebModuleFragment.requestCode
        val flow = fragment.viewModel().submitResults
        AnalyticsLogger.collect(flow, fragment::submitResult)
    }
}
