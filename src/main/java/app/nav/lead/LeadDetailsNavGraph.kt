/*
 * Lead details graph adding nothing; both constructor arguments go to FeatureNavGraph.
 */
package app.nav.lead

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class LeadDetailsNavGraph(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
