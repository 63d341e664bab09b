/*
 * A FeatureNavGraph subclass with no members; both constructor arguments pass through.
 */
package app.nav.tellano

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class TellaNoNavGraph(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
