/*
 * Records a failed end of the install referrer connection as an analytics event, wrapping the
 * IOException in ErrorResponseMap.
 */
package attribution

import java.io.IOException

class LogEndConnectionFailAction(
    private val provider: InstallReferrerAttributionProvider,
    private val exception: IOException
) {

    suspend fun execute() {
        provider.analyticsRepository.logAnalytic(
            analyticName = "DGB_ATTRIBUTION_DATA_END_CONNECTION_FAIL",
            analytic = ErrorResponseMap(exception, 1)
        )
    }


}
