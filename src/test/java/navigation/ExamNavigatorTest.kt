package navigation

import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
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

    // Stands in for the fragment navigator: records destinations without creating fragments.
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun navController() = NavHostController(context).apply {
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(RecordingNavigator())
        // The main graph's loading dialog is a dialog destination.
        navigatorProvider.addNavigator(com.valviren.features.dashboard.dialogs.MarkingDialogsTest.RecordingDialogNavigator())
        setGraph(R.navigation.main_nav_graph)
    }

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
        val start = navController.currentDestination!!.id
        navigator().navigateToAssessmentDetails(navController, R.id.onboardingFragment, "Ada", "Lovelace", "C0DE", "T-42", "CORE")

        assertEquals(start, navController.currentDestination!!.id)
    }
}
