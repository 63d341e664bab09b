package app.di2

import android.content.Context
import app.nav.preflight.TalveNexNavGraph
import navgraph.NavGraphId
import navigation.PaymentsPreflightCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payments.PaymentsNavGraph

/**
 * The payments coordinator and its two graphs: cases 2, 16 and 28 of [KoinDefinitionFactory], on
 * their own so that a built module can hold them while the merged factory's other cases wait on
 * held classes.
 */
class PaymentsNavigationDefinitions(val definitionIndex: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (definitionIndex) {
        2 -> TalveNexNavGraph(
            p1.get<Context>(),
            NavGraphId("preflight_checks_graph", p1.get<Context>().packageName),
        )
        // The payments graph uses a fixed package name instead of the context's.
        16 -> PaymentsNavGraph(
            p1.get<Context>(),
            NavGraphId("payments_nav_graph", "com.valviren"),
        )
        // Shares TalveNexNavGraph with indices 18, 21 and the fallback branch.
        else -> PaymentsPreflightCoordinator(
            p1.get<PaymentsNavGraph>(),
            p1.get<TalveNexNavGraph>(),
        )
    }
}
