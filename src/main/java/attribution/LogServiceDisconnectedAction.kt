/*
 * Records through the provider's analytics repository an event saying the install referrer service
 * disconnected.
 */
package attribution

import analytics.EventPropertiesBuilder

class LogServiceDisconnectedAction(
    private val provider: InstallReferrerAttributionProvider
) {

    suspend fun execute() {
        provider.analyticsRepository.logAnalytic(
            analyticName = "DGB_INSTALL_REFERRER_SERVICE_DISCONNECTED",
            analytic = EventPropertiesBuilder(7)
        )
    }


}
