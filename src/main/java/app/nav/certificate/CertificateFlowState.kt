/*
 * A FeatureNavGraph subclass with no members; its context and graph id pass straight through.
 */
package app.nav.certificate

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class CertificateFlowState(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
