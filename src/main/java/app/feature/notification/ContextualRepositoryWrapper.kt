package app.feature.notification

import app.core.crypto.Analytics

/**
 * Logs the pre-flight checks' events (no file declared it): each under its class's name in upper
 * snake case without "Event", e.g. PfcStartEvent as PFC_START.
 */
class ContextualRepositoryWrapper(private val analytics: Analytics) {

    suspend fun send(event: PfcEvent) {
        val name = event::class.java.simpleName.removeSuffix("Event")
            .replace(Regex("([a-z])([A-Z])"), "$1_$2")
            .uppercase()
        analytics.logAnalytic(name, event)
    }
}
