/*
 * Fetches an AnalyticsAttributionLogger from the global Koin container on each execute and logs
 * the source with its attribution list.
 */
package attribution

import com.valviren.mpp.domain.analytics.usecases.AnalyticsAttributionLogger
import org.koin.core.context.GlobalContext

class LogAttributionAction(
    private val source: String,
    private val attributionList: List<String>
) {

    suspend fun execute() {
        val logger = GlobalContext.get().get<AnalyticsAttributionLogger>()
        logger.logSUSAttribution(source, attributionList)
    }


}
