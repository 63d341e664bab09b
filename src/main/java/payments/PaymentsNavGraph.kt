/*
 * Adds nothing to FeatureNavGraph; passes the context and graph id on.
 */
package payments

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class PaymentsNavGraph(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
