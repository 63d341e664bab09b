package attribution

import com.valviren.mpp.domain.analytics.usecases.AnalyticsAttributionLogger
import di.DependencyContainer
import org.slf4j.helpers.m_2

class LogAttributionAction(
    private val source: String,
    private val attributionList: ArrayList<*>?
) {

    /**
     * The logger is looked up from the root scope on each run, so the container must be set up
     * before execute is called.
     */
    suspend fun execute() {
        val logger = (m_2.m().b as DependencyContainer).rootScope
            .get(null, null, AnalyticsAttributionLogger::class) as AnalyticsAttributionLogger
        logger.logSUSAttribution(source, attributionList)
    }


}
