/*
 * Language test graph with no members; context and graph id go to FeatureNavGraph.
 */
package app.nav.languagetest

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class LanguageTestNavGraph(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
