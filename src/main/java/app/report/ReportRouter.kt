/*
 * Adds nothing to FeatureNavGraph; the report feature's graph from context and id.
 */
package app.report

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class ReportRouter(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
