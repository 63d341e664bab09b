package dashboard.host

import android.support.v4.media.session.dependencyScope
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
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.dependencyScope().resolve(null, null, ValsaVelNavigator::class)
        1 -> fragment.dependencyScope().resolve(null, null, CrashReportingProvider::class)
        2 -> fragment.dependencyScope().resolve(null, null, AnalyticsRepository::class)
        3 -> fragment.dependencyScope().resolve(null, null, DeepLinkResolver::class)
        else -> fragment
    }
}
