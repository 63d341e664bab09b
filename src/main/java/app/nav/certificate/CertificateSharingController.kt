/*
 * A FeatureNavGraph subclass adding nothing; its context and graph id pass straight through.
 */
package app.nav.certificate

import android.content.Context
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class CertificateSharingController(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId)
