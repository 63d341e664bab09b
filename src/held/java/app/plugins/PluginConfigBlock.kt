/*
 * Provides two stored configuration blocks: one ignores its argument, and one registers a
 * request-body interceptor on a PluginHost's attributes and two more on its hooks at one shared
 * phase.
 */
package app.plugins

import app.phases.OnReceivedPagesContinuation
import app.pipelines.RequestPhases
import app.pluginapi.CompanionFactory
import app.pluginapi.FetchCertificateContinuation
import app.pluginapi.RequestBodyInterceptor
import app.pluginapi.TimeoutUnitHolder

object PluginConfigBlock {
    /**
     * Accepts any value and does nothing with it.
     */
    val nullBlock: (Any) -> Unit = {}
    val installBlock: (PluginHost) -> Unit = { config ->
        // reads the holder before the interceptors are registered
        TimeoutUnitHolder.instance
        config.attributes.intercept(RequestPhases.transform, RequestBodyInterceptor(3, null, 1))
        val phase = OnReceivedPagesContinuation.phase
        config.hooks.intercept(phase, FetchCertificateContinuation(3, null))
        config.hooks.intercept(phase, CompanionFactory(3, null))
    }
}
