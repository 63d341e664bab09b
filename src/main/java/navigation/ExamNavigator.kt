package navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.nav.dashboard.DashboardNavGraph
import app.nav.languagetest.LanguageTestNavGraph
import app.nav.preflight.FullScreenConnectNavGraph
import app.nav.tellano.TellaNoNavGraph
import app.binding4.SecurityInfo
import com.valviren.kmp.core.domain.models.SecurityMode

/**
 * Centralizes navigation logic for the exam feature.
 * This class is responsible for navigation decisions within the exam flow.
 */
class ExamNavigator(
    private val dashboardNavGraph: DashboardNavGraph,
    private val languageTestNavGraph: LanguageTestNavGraph,
    private val fullScreenConnectNavGraph: FullScreenConnectNavGraph,
    internal val tellaNoNavGraph: TellaNoNavGraph,
    internal val securityInfo: SecurityInfo
) {
    /**
     * The sitting number is sent under the key "ttrid". Receivers must use these exact keys.
     */
    fun navigateToAssessmentDetails(
        navController: NavController,
        destinationId: Int,
        candidateFirstName: String?,
        candidateLastName: String?,
        connectInCode: String?,
        sittingNumber: String?,
        assessmentSkillType: String
    ) {
        fullScreenConnectNavGraph.navigate(
            navController,
            destinationId,
            bundleOf(
                "connectCode" to connectInCode,
                "firstName" to candidateFirstName,
                "lastName" to candidateLastName,
                "ttrid" to sittingNumber,
                "assessmentSkillType" to assessmentSkillType
            )
        )
    }

    /**
     * Navigates to the given destination as a single-top entry, popping the back stack inclusively.
     */
    fun navigateToExamResults(
        navController: NavController,
        destinationId: Int
    ) {
        val navOptions = navOptions {
            // Pops up to and including this entry, and launchSingleTop stops a duplicate when the
            // target is already on top.
            popUpTo(2131363193) {
                inclusive = true
            }
            launchSingleTop = true
            anim {
                // Only the pop animations are set, so forward navigation uses the default
                // transitions.
                popEnter = 2130772014
                popExit = 2130772015
            }
        }

        dashboardNavGraph.navigate(navController, destinationId, null, navOptions)
    }

    /**
     * Navigates to a destination based on the specified assessment flow type.
     */
    fun navigateByAssessmentFlow(
        navController: NavController,
        destinationId: Int,
        securityMode: SecurityMode
    ) {
        // Throws when the session is null, so the null check before navigating is never reached
        // with null.
        val assessmentFlowType = securityInfo.session!!
        // Create the bundle with the necessary arguments
        val args = bundleOf(
            "securityMode" to securityMode,
            "assessmentFlowType" to assessmentFlowType.name
        )

        // Navigate only while an assessment flow type is set
        securityInfo.session?.let {
            // Destination id and args are passed through unchanged. The security mode goes in as
            // the object and the flow type as its name.
            languageTestNavGraph.navigate(
                navController,
                destinationId,
                args
            )
        }
    }
}
