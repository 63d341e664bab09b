/*
 * A zero-argument function that resolves one dependency from the host fragment's Koin scope, using
 * the integer kind fixed at construction. The lookup runs on every invocation, not when the object
 * is built.
 */
package dashboard.host

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import app.core.model.CrashReportingProvider
import app.coroutines.DeepLinkResolver
import navigation.ValsaVelNavigator

class DashboardDependencyProvider(
    private val fragment: DashboardHostFragment,
    private val kind: Int,
) : () -> Any? {
    /**
     * Each kind resolves one type from the fragment's dependency scope: 0 ValsaVelNavigator, 1
     * CrashReportingProvider, 2 AnalyticsRepository, 3 DeepLinkResolver. Any other kind returns
     * the fragment itself.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? = when (kind) {
        // Each lookup passes no qualifier and no parameters, so the scope returns its default
        // binding for that type.
        0 -> fragment.getKoinScope().get<ValsaVelNavigator>(ValsaVelNavigator::class, null, null)
        1 -> fragment.getKoinScope().get<CrashReportingProvider>(CrashReportingProvider::class, null, null)
        2 -> fragment.getKoinScope().get<AnalyticsRepository>(AnalyticsRepository::class, null, null)
        3 -> fragment.getKoinScope().get<DeepLinkResolver>(DeepLinkResolver::class, null, null)
        else -> fragment
    }
}
