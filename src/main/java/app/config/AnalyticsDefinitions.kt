package app.config

import analytics.appcenter.AppCenterLogger
import analytics.facebook.FacebookEventForwarder
import analytics4.AnalyticsTracker
import app.dashboard.repository.AnalyticsRepositoryImpl
import app.manifest.AnalyticsDataSource
import app.manifest.ConfigImpl
import app.manifest.InstallationStorage
import app.remote.service.PaymentCallback
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsInstallReferrerLoggerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The analytics tracker, logger, repository and storage definitions of [KoinDefinitionFactory] (its
 * cases 22 to 25, 27, 28 and the storage of the last branch), on their own so that the analytics modules can hold them
 * while the merged factory's other cases wait on held classes.
 */
class AnalyticsDefinitions(private val caseIndex: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            // Builds the tracker from the Android context held by the scope; fails if no context
            // was registered.
            22 -> scope.androidContext().let { context -> AnalyticsTracker(context) }
            23 -> scope.androidContext().let { context -> FacebookEventForwarder(context) }
            24 -> AnalyticsInstallReferrerLoggerImpl(scope.get<AnalyticsRepository>())
            25 -> AnalyticsDashboardLoggerImpl(scope.get<AnalyticsRepository>())
            27 -> AppCenterLogger()
            // Trackers are resolved from the root scope, so the same logger instances are reused
            // across callers.
            28 -> {
                val root = GlobalContext.get()
                // En builds de App Center solo se registra el logger de App Center
                val trackers = if ((System.getenv("APP_CENTER_BUILD") ?: "").length > 0) listOf<PaymentCallback>(
                    root.get(AppCenterLogger::class, null, null)
                ) else listOf<PaymentCallback>(
                    root.get(FacebookEventForwarder::class, null, null), root.get(AnalyticsTracker::class, null, null), root.get(AppCenterLogger::class, null, null)
                )
                // The trackers are spread as varargs in list order, so the non-App Center build
                // passes Facebook, then context, then App Center.
                AnalyticsRepositoryImpl(
                    root.get(AnalyticsDataSource::class, null, null),
                    *trackers.toTypedArray()
                )
            }
            else -> ConfigImpl(scope.get<InstallationStorage>())
        }
    }
}
