package app.nav.preflight

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class TalveNexNavGraph(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
