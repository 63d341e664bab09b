package app.config

import analytics4.AnalyticsTracker
import app.manifest.ConfigImpl
import app.manifest.InstallationStorage
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsInstallReferrerLoggerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The analytics tracker, logger and storage definitions of [KoinDefinitionFactory] (its cases 22, 24,
 * 25 and the storage of the last branch), on their own so that the analytics modules can hold them
 * while the merged factory's other cases wait on held classes.
 */
class AnalyticsDefinitions(private val caseIndex: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            // Builds the tracker from the Android context held by the scope; fails if no context
            // was registered.
            22 -> scope.androidContext().let { context -> AnalyticsTracker(context) }
            24 -> AnalyticsInstallReferrerLoggerImpl(scope.get<AnalyticsRepository>())
            25 -> AnalyticsDashboardLoggerImpl(scope.get<AnalyticsRepository>())
            else -> ConfigImpl(scope.get<InstallationStorage>())
        }
    }
}
