/*
 * Builds the assessment navigator from a preflight nav graph and an analytics store, each on a
 * graph id named in the app's resources. It navigates to the exam-completed destination on a
 * recording controller. The current back-stack entry's arguments must then hold the sitting id and
 * a score bundle built from the celebration details. The enum arguments are the first declared
 * constants, so the test does not depend on which constants exist.
 */
package navigation

import android.content.Context
import app.analytics.store.AnalyticsStore
import app.exam.model2.CelebrationDetails
import app.flow.sittings.CefrLevel
import app.flow.sittings.FlowType
import app.flow.sittings.TestSection
import app.nav.preflight.TalveNexNavGraph
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import com.valviren.features.quaravo.navigation.QuaraVoBundle
import com.valviren.kmp.core.domain.models.SecurityMode
import navgraph.NavGraphId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A finished exam with celebration details goes to the celebration with its score bundle. */
@RunWith(RobolectricTestRunner::class)
class AssessmentNavigatorTest {
    /**
     * The application context from Robolectric, used for both graph ids and the store.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun celebrationDetailsAreHandedOnAsTheScoreBundle() {
        val navController = recordingNavController()
        // The store enters whichever graph its id names; here one of the app's graphs.
        val store = AnalyticsStore(context, NavGraphId("full_screen_connect_nav_graph", context.packageName))
        // NavGraphId pairs a resource name with the app's package.
        val navigator = AssessmentNavigator(TalveNexNavGraph(context, NavGraphId("preflight_checks_graph", context.packageName)), store)
        // Score 412 and the name "Acme" go in as given; the level and section are the enums' first
        // values.
        val details = CelebrationDetails(CefrLevel.values().first(), SecurityMode.EXAM, 412, "Acme", TestSection.values().first())

        navigator.navigateToExamCompleted(navController, FlowType.values().first(), "sitting-7", details)

        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals("sitting-7", args.getString("sittingId"))
        // getParcelable(String) is deprecated from API 33; the suppression covers that call only.
        @Suppress("DEPRECATION")
        val bundle = args.getParcelable<QuaraVoBundle>("quaraVoBundle")!!
        // The bundle's fields come from the details: level to cefrScore, section to
        // assessmentUIType, 412 to englishScore; its sittingId matches the navigation argument.
        assertEquals(CefrLevel.values().first(), bundle.cefrScore)
        assertEquals(TestSection.values().first(), bundle.assessmentUIType)
        assertEquals(412, bundle.englishScore)
        assertEquals("sitting-7", bundle.sittingId)
    }
}
