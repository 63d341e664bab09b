/*
 * Passes the view model's actions flow, plus an ActionHandler wrapping this fragment, to
 * AnalyticsLogger.collect.
 */
package app.sandbox.ui2

import app.payment2.AnalyticsLogger

internal class ActionCollector(
    private val fragment: WebModuleFragment,
) {
    suspend fun collect() {
        val requestCode = WebModuleFragment.requestCode
        val flow = fragment.viewModel().actions
        AnalyticsLogger.collect(flow, ActionHandler(fragment))
    }
}
