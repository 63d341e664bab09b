package analytics

import app.connect2.NavGraphIds

/**
 * What the certificate presentation dialog injects for the connect flow it nests (in no file; written from its one
 * call): the connect graph, `connect_nav_graph`, that it sets on its container's host.
 */
class AnalyticsTracker {
    val connectGraphId: Int
        get() = NavGraphIds.connect_nav_graph
}
