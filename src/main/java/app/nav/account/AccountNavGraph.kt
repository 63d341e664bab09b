/*
 * Account graph with no members of its own; both constructor arguments go to FeatureNavGraph.
 */
package app.nav.account

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class AccountNavGraph(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
