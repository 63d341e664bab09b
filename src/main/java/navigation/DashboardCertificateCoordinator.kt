package navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.valviren.R
import app.flow.sittings.TestSection
import app.nav.certificate.CertificateStoreNavGraph
import app.nav.dashboard.DashboardNavGraph

/**
 * Where the exam flow's score display goes on: the certificate store for the scored sitting, or the
 * learner's home. Written from its callers (no file declared it; KoinDefinitionFactory's case 25
 * builds it over the two graphs).
 */
class DashboardCertificateCoordinator(
    private val dashboardNavGraph: DashboardNavGraph,
    private val certificateStoreNavGraph: CertificateStoreNavGraph,
) {
    /**
     * The view model's purchase event: enters the certificate store with the sitting, from
     * [currentDestinationId].
     */
    fun leadToRetake(
        navController: NavController,
        currentDestinationId: Int,
        sittingId: String,
        assessmentType: TestSection
    ) {
        certificateStoreNavGraph.navigate(navController, currentDestinationId, bundleOf("sittingId" to sittingId))
    }

    /**
     * The view model's dismiss: back to the learner's home, from [currentDestinationId]; what sits above the dashboard's
     * graph (the score) is popped, as the test's other ways to the dashboard pop (AssessmentNavigator.navigateToDashboard).
     */
    fun shareAchievement(navController: NavController, currentDestinationId: Int) {
        dashboardNavGraph.navigate(navController, currentDestinationId, null, navOptions { popUpTo(R.id.deviceUpdateMissedNavGraph) })
    }
}
