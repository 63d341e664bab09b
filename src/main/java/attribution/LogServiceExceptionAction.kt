/*
 * Records an IOException raised while starting the install referrer connection as an analytics
 * event through the provider's repository.
 */
package attribution

import java.io.IOException

class LogServiceExceptionAction(
    private val provider: InstallReferrerAttributionProvider,
    private val exception: IOException
) {

    suspend fun execute() {
        provider.analyticsRepository.logAnalytic(
            analyticName = "DGB_INSTALL_REFERRER_SERVICE_EXCEPTION",
            analytic = ErrorResponseMap(exception, 0)
        )

    }


}
