package navigation

import app.nav.preflight.TalveNexNavGraph
import payments.PaymentsNavGraph

/**
 * Enters the payments graph (through [navigator]) for a purchase; built with the preflight checks'
 * graph beside it.
 */
class PaymentsPreflightCoordinator(
    val navigator: PaymentsNavGraph,
    val preflightNavGraph: TalveNexNavGraph,
)
