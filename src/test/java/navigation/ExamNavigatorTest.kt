/*
 * Checks that ExamNavigator does not navigate when the destination passed to it is not the
 * controller's current one. The navigator is built from four nav graphs and a SecurityInfo. Each
 * graph is bound to a NavGraphId made of a graph name and the application's package name. The test
 * reads the current destination id, makes the call with onboardingFragment as the source and
 * compares the id again.
 */
package navigation

import android.content.Context
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import org.robolectric.RuntimeEnvironment
import app.binding4.SecurityInfo
import app.nav.dashboard.DashboardNavGraph
import app.nav.languagetest.LanguageTestNavGraph
import app.nav.preflight.FullScreenConnectNavGraph
import app.nav.tellano.TellaNoNavGraph
import com.valviren.R
import navgraph.NavGraphId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The exam navigator enters the full-screen connect graph of the app's navigation graph. */
@RunWith(RobolectricTestRunner::class)
class ExamNavigatorTest {
    /**
     * The Robolectric application gives both the context of each graph and the package name in its
     * NavGraphId.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun navController() = recordingNavController()

    private fun navigator() = ExamNavigator(
        DashboardNavGraph(context, NavGraphId("dashboard_host_nav_graph", context.packageName)),
        LanguageTestNavGraph(context, NavGraphId("language_test_graph", context.packageName)),
        FullScreenConnectNavGraph(context, NavGraphId("full_screen_connect_nav_graph", context.packageName)),
        TellaNoNavGraph(context, NavGraphId("room_scan_graph", context.packageName)),
        SecurityInfo(),
    )

    @Test
    fun aDestinationThatIsNoLongerCurrentDoesNotNavigate() {
        val navController = navController()
        // The controller's starting destination. The call below names onboardingFragment as its
        // source, and the assertion requires the controller to stay on this destination.
        val start = navController.currentDestination!!.id
        navigator().navigateToAssessmentDetails(navController, R.id.onboardingFragment, "Ada", "Lovelace", "C0DE", "T-42", "CORE")

        assertEquals(start, navController.currentDestination!!.id)
    }
}
