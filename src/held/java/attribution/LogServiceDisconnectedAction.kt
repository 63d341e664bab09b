package attribution

import analytics.EventPropertiesBuilder

class LogServiceDisconnectedAction(
    private val provider: InstallReferrerAttributionProvider
) {

    /**
     * Logs a fixed event name for a lost referrer service connection.
     */
    suspend fun execute() {
        provider.analyticsRepository.logAnalytic(
            eventName = "DGB_INSTALL_REFERRER_SERVICE_DISCONNECTED",
            eventProperties = EventPropertiesBuilder(7)
        )
    }


}
