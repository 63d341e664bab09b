/*
 * Maps an incoming deep link to the screen the app should open, and sends the user home, to learn
 * or to profiling when they may not go there yet. resolve checks the link's type and asks the
 * injected checkers. Checks that return a Result count a failure as false through getOrDefault.
 * Skill links go through isDeepLinkAllowed, which turns the skill into a flow type. Any link type
 * not matched falls back to the home link.
 */
package app.deeplink3

import app.eligibility.EligibilityChecker
import app.core.model.SittingChecker
import app.core.model.UserIdProvider
import app.deeplink2.CertificateStore
import app.deeplink2.DeepLinkTarget
import app.deeplink2.FirstEventMarker
import app.deeplink2.Home
import app.deeplink2.Learn
import app.deeplink2.LeadDetails
import app.deeplink2.LearningSection
import app.deeplink2.TalveNex
import app.deeplink2.TalveNexConnect
import app.deeplink2.Profiling
import app.deeplink2.Reports
import app.eligibility.LorbeNorChecker
import app.eligibility.ProfilingStatusChecker
import app.flow.sittings.FlowType

class DeepLinkResolver(
    private val featureService: ProfilingStatusChecker,
    private val learningService: LorbeNorChecker,
    private val userService: EligibilityChecker,
    private val flowSelector: SittingChecker,
    private val deepLinkRules: UserIdProvider
) {

    suspend fun resolve(target: FirstEventMarker): DeepLinkTarget {
        return when {
            // Home, Learn and Reports need finished profiling; until then redirectIfNotProfiled
            // sends the user to the profiling link.
            target is Home -> redirectIfNotProfiled(target)
            target is Learn -> redirectIfNotProfiled(target)
            target is Reports -> redirectIfNotProfiled(target)

            target is Profiling -> {
                // A finished user is sent home instead of into profiling again; a false or failed
                // check keeps the profiling link.
                if (featureService.isProfilingCompleted().getOrDefault(false))
                    Home("englishscore://app/dashboard/home")
                else
                    target
            }

            target is LeadDetails -> {
                val leadId = target.leadId
                // A null or empty lead id and a lead that hasHasLead rejects both lead to the
                // learn screen, so only a known lead opens its details.
                if (leadId.isNullOrEmpty()) {
                    Learn("englishscore://app/dashboard/learn")
                } else if (learningService.hasLead(leadId).getOrDefault(false)) {
                    target
                } else {
                    Learn("englishscore://app/dashboard/learn")
                }
            }

            target is TalveNex -> {
                if (isDeepLinkAllowed(target.skill,flowSelector))
                    target
                else
                    Home("englishscore://app/dashboard/home")
            }

            target is TalveNexConnect -> {
                if (isDeepLinkAllowed( target.skill,flowSelector)) {
                    target
                } else {
                    Home("englishscore://app/dashboard/home")
                }
            }


            target is CertificateStore -> {
                // A link needs a scored sitting. When a product id is given, the product must also
                // be chargeable. For example, a scored sitting with a product that is not
                // chargeable goes home.
                val eligible = userService.hasScoredSitting(target.sittingId)
                val productId = target.productId
                when {
                    productId != null -> {
                        val chargeable = userService.isProductChargeable(productId)
                        if (eligible && chargeable) target else Home("englishscore://app/dashboard/home")
                    }
                    eligible -> target
                    else -> Home("englishscore://app/dashboard/home")
                }
            }

            else -> Home("englishscore://app/dashboard/home")
        }
    }





    private suspend fun isDeepLinkAllowed(
        skill: String,
        flowSelector: SittingChecker
    ): Boolean {
        // The skill is lowercased before matching, and a skill with no matching section denies the
        // link.
        val learningSection = LearningSection.entries
            .firstOrNull { it.deepLinkValue == skill.lowercase() }
            ?: return false


        val flowType = when (learningSection) {
            LearningSection.CORE -> FlowType.CORE_SKILLS_FLOW
            LearningSection.SPEAKING -> FlowType.SPEAKING_FLOW
            LearningSection.WRITING -> FlowType.WRITING_FLOW
        }

        // Core skills are always allowed. Speaking and writing check eligibility only when a user
        // id exists, and are allowed without one.
        if (flowType == FlowType.SPEAKING_FLOW || flowType == FlowType.WRITING_FLOW) {

            if (hasUserId()){
                val isEligible = flowSelector.isEligible().getOrDefault(false)
                return isEligible
            }
            return true
        }


        return true
    }


    /**
     * Checks if the userId is available and valid.
     *
     * @return true if the userId is not null and not blank, false otherwise
     */
    private  suspend fun hasUserId(): Boolean {
        // A failed lookup counts the same as a missing id.
        val userId = deepLinkRules.getUserId().getOrNull()
        // Assuming userId might be null or blank (e.g., String with whitespace)
        return !(userId.isNullOrBlank())
    }
    private suspend fun redirectIfNotProfiled(target: DeepLinkTarget): DeepLinkTarget =
        if (!featureService.isProfilingCompleted().getOrDefault(false))
            Profiling("englishscore://app/profiling")
        else
            target
}
