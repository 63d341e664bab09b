/*
 * Adds nothing to FeatureNavGraph; the score feature's graph from context and id.
 */
package app.score

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class ScoreRouter(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
