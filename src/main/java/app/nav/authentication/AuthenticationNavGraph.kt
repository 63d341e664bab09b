/*
 * Authentication graph adding nothing to FeatureNavGraph; context and graph id pass straight
 * through.
 */
package app.nav.authentication

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class AuthenticationNavGraph(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
