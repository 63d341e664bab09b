package app.core.model

import app.payment.CriteriaRepository
import app.payment.MinCoreSkillsScoreRepository
import app.payment.TokenSource
import app.flow.sittings.ExtendedScores
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SittingChecker determines whether a user is eligible to proceed, based on the user's
 * sittings and on special access criteria configured for the user.
 * 1. Fetch the user's sittings; if they cannot be fetched, the user is not eligible.
 * 2. Take the highest EnglishScore of the sittings (0 if there are none).
 * 3. If that score meets the minimum core skills score, the user is eligible.
 * 4. Otherwise the user is eligible only if a sitting meets one of the special access criteria
 *    (minimum score and a matching connect code).
 */
class SittingChecker(
    private val sittingSource: TokenSource,
    private val thresholdSource: MinCoreSkillsScoreRepository,
    private val criteriaSource: CriteriaRepository
) : EligibilityChecker {

    override suspend fun isEligible(): Result<Boolean> = withContext(Dispatchers.Default) {
        // A failed sittings fetch counts as not eligible rather than as an error result.
        val proctorResult = sittingSource.get().getOrNull() ?: return@withContext Result.success(false)
        // Every sitting is assumed to carry a score; a missing score throws instead of being
        // skipped.
        val esDto = proctorResult.maxByOrNull { it.score!!.englishScore }
        val earnedScore = esDto?.let { it.score!!.englishScore } ?: 0
        // The criteria are consulted only when the threshold is not met, because && stops at the
        // first false.
        val rejected = !meetsMinCoreSkillsScore(earnedScore) && !eligibleCriteria(proctorResult)
        return@withContext Result.success(!rejected)
    }

    /**
     * A failed threshold fetch throws out of isEligible rather than returning a failed Result.
     */
    private suspend fun meetsMinCoreSkillsScore(earnedScore: Int): Boolean =
        earnedScore >= thresholdSource.fetchMinCoreSkillsScore()

    private suspend fun eligibleCriteria(
        sittingDtoList: List<ExtendedScores>
    ): Boolean {
        // Missing criteria config means no special access, never an error.
        val configs = (runCatching { criteriaSource.fetchConfig() }.getOrNull()
            ?: return false)
        val resultList = mutableListOf<Boolean>()
        sittingDtoList.forEach { sitting ->
            val innerList = mutableListOf<Boolean>()
            configs.accessCriteria.forEach { map ->
                val passScore = sitting.score!!.englishScore
                // A sitting passes a criterion only if its score reaches that criterion and one of
                // its connect codes is in the criterion's list; a sitting with no connect codes
                // never passes.
                innerList.add(passScore >= map.score && sitting.connectCodeWrappers?.map { it.connectCode!! }
                    ?.any { map.ccList.contains(it) } ?: false)
            }
            resultList.addAll(innerList)
        }
        return resultList.any { it }
    }
}
