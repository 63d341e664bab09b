/*
 * Dashboard graph adding nothing to FeatureNavGraph; context and graph id pass through.
 */
package app.nav.dashboard

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class DashboardNavGraph(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
