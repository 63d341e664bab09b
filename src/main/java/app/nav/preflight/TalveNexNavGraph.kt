package app.nav.preflight

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import navgraph.FeatureNavGraph
import navgraph.NavGraphId

class TalveNexNavGraph(appContext: Context, navGraphId: NavGraphId) : FeatureNavGraph(appContext, navGraphId) {
    companion object {
        /** The arguments of the graph's start, the test intro: the flow type by its name. */
        fun createBundle(assessmentFlowType: String): Bundle = bundleOf("assessmentFlowType" to assessmentFlowType)
    }
}
