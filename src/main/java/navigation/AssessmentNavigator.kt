package navigation

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.analytics.store.AnalyticsStore
import app.assessment.ViewIds
import app.exam.model2.CelebrationDetails
import app.flow.sittings.FlowType
import app.nav.preflight.TalveNexNavGraph
import com.valviren.features.quaravo.navigation.QuaraVoBundle

/**
 * Navigator class for handling navigation related to the assessment flow.
 * This class is responsible for navigating between various destinations within
 * the assessment feature, such as the dashboard and the exam completed screen.
 */
class AssessmentNavigator(
    talveNexNavGraph: TalveNexNavGraph,
    private val navigator: AnalyticsStore
) {

    /**
     * Navigates to the dashboard screen in the assessment flow.
     */
    fun navigateToDashboard(
        navController: NavController
    ) {

        // The non-inclusive pop keeps the popUpTo entry itself and clears only what sits above it.
        val navOptions = androidx.navigation.navOptions {
            popUpTo(2131362392) {
                inclusive = false
            }
        }
        // This is the same dashboard deep link the session navigator uses. If one changes, both
        // must change.
        val dashboardUri = Uri.parse("exampleapp://app/dashboard")
        navController.navigate(dashboardUri, navOptions)
    }

    /**
     * Navigates to the score celebration, or to the exam completed screen when no celebration applies.
     */
    fun navigateToExamCompleted(
        navController: NavController,
        assessmentFlowType: FlowType,
        sittingId: String?,
        celebrationDetails: CelebrationDetails?
    ) {
        // The celebration is shown only when both a sitting id and celebration details exist. If
        // either is null, the exam completed screen is shown.
        if (celebrationDetails != null && sittingId != null) {
            val quaraVoBundle = QuaraVoBundle(
                celebrationDetails.cefr,
                celebrationDetails.assessmentUIType,
                celebrationDetails.securityMode,
                celebrationDetails.englishScore,
                celebrationDetails.connectOrganisation,
                sittingId,
            )
            val navOptions = NavOptions.Builder()
                .setPopUpTo(2131362391, /* inclusive = */ false)
                .build()
            // Throws if there is no current destination. The id sent is the current screen's.
            val currentDestinationId = navController.currentDestination!!.id
            val arg = bundleOf(
                "quaraVoBundle" to quaraVoBundle,
                "sittingId" to sittingId
            )
            // Navigation goes through the injected AnalyticsStore with the current id, the bundle
            // and the pop options.
            navigator.navigate(navController, currentDestinationId, arg, navOptions)
        } else {
            // Without celebration details or a sitting id, go straight to the exam completed screen
            val args = Bundle().apply {
                // The flow type is passed by its enum name, so the receiver has to parse it back
                // from that string.
                putString("assessmentFlowType", assessmentFlowType.name)
            }
            navController.navigate(ViewIds.action_to_examCompletedFragment, args)
        }
    }
}
