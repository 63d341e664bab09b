/*
 * Feeds the view model's tabOpens flow to AnalyticsLogger.collect, with the fragment's openNewTab
 * method as the handler.
 */
package app.sandbox.ui2

import app.payment2.AnalyticsLogger

internal class TabOpenCollector(
    private val fragment: WebModuleFragment,
) {
    suspend fun collect() {
        val requestCode = WebModuleFragment.requestCode
        val flow = fragment.viewModel().tabOpens
        AnalyticsLogger.collect(flow, fragment::openNewTab)
    }
}
