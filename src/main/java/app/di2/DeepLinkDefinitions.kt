package app.di2

import analytics.events.AnalyticsReporter
import app.coroutines.DeepLinkResolver as DeepLinkCoordinator
import app.deeplink3.DeepLinkResolver
import app.deeplink3.DeepLinkUriMap
import app.deeplink3.PendingLinkConsumer
import app.deeplink3.PendingLinkStore
import app.params.ParamUtils
import app.payment.ResultHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The deep-link chain: cases 21 to 26 and the last branch of [DefinitionFactory], on their own so that
 * a built module can hold them while the merged factory's other cases wait on held classes. The merged
 * factory named the chain's types under other names (`LinkRouteSource`, `ReportDetailRepositoryImpl`,
 * `DashboardDataMapper`, `DeepLinkCoordinator`, ...); these are the classes the resolvers take.
 */
class DeepLinkDefinitions(val id: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (id) {
        21 -> ParamUtils()
        // registered as a single
        22 -> PendingLinkStore()
        23 -> DeepLinkUriMap()
        24 -> PendingLinkConsumer(scope.get<PendingLinkStore>())
        25 -> DeepLinkResolver(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        // Resolving this pulls in the whole deep-link chain, down to definition 22.
        26 -> DeepLinkCoordinator(
            scope.get<ParamUtils>(),
            scope.get<DeepLinkResolver>(),
            scope.get<PendingLinkConsumer>(),
            scope.get<DeepLinkUriMap>(),
            scope.get<ResultHolder>()
        )
        else -> ResultHolder(scope.get<AnalyticsReporter>())
    }
}
