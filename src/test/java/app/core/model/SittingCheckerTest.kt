/*
 * Builds a sitting checker from a fake sittings source and a fake config store, and checks
 * eligibility against a minimum score and a special-access config. The store answers only the keys
 * passed to checker and fails the rest, so tests can drop a value to see what its absence does: a
 * missing criteria config gives false, while a missing minimum throws.
 */
package app.core.model

import app.core.network.ConfigStore
import app.flow.sittings.ExtendedScores
import app.payment.B2BMinCoreSkillsConfigRepository
import app.payment.MinCoreSkillsScoreRepository
import app.payment.TokenSource
import com.valviren.kmp.core.data.dtos.SittingDto
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The skill links' gate: the best sitting's score against the remote minimum, or a special access criterion. */
@RunWith(RobolectricTestRunner::class)
class SittingCheckerTest {

    /**
     * The codes argument is a JSON fragment spliced in after the score object, so it must be empty
     * or begin with a comma, as the coded value below does.
     */
    private fun sitting(score: Int, codes: String) = Json.decodeFromString(SittingDto.serializer(),
        """{"sitting_id":"s$score","started_time":"2026-05-01T10:00:00Z","score":{"englishscore":$score}$codes}""")

    private fun checker(sittings: Result<List<ExtendedScores>>, vararg config: Pair<String, Result<String>>): SittingChecker {
        val store = object : ConfigStore {
            // Looks the pairs up by the key's string; an unlisted key gets a failure named after
            // it.
            override suspend fun getString(key: ConfigKey<String>) =
                config.toMap()[key.key] ?: Result.failure(NoSuchElementException(key.key))
            override suspend fun getBoolean(key: ConfigKey<Boolean>) = Result.failure<Boolean>(NoSuchElementException(key.key))
        }
        return SittingChecker(object : TokenSource {
            override suspend fun get() = sittings
        }, MinCoreSkillsScoreRepository(store), B2BMinCoreSkillsConfigRepository(store))
    }

    /**
     * The shared config pairs: a minimum of 350, and one criterion that lets connect code AB12
     * through from a score of 250.
     */
    private val minimum = "min_core_skills_score" to Result.success("350")
    private val criteria = "b2b_min_core_skills_special_access_config" to
        Result.success("""{"access_criteria":[{"score":250,"cc_list":["AB12"]}]}""")

    @Test
    fun bestSittingAtTheMinimumIsEligibleAndAFailedSittingsFetchIsNot() = runBlocking {
        val sittings = listOf(sitting(200, ""), sitting(350, ""))
        // The best of 200 and 350 equals the minimum, so an equal score is enough; a failed
        // sittings fetch gives false rather than an error.
        assertEquals(true, checker(Result.success(sittings), minimum).isEligible().getOrThrow())
        assertEquals(false, checker(Result.failure(IllegalStateException()), minimum, criteria).isEligible().getOrThrow())
    }

    @Test
    fun belowTheMinimumOnlyAConnectCodeOfACriterionAtItsScoreLetsThrough() = runBlocking {
        val coded = ""","connect_codes":[{"connect_code":"AB12"}]"""
        // 260 is under 350 but reaches 250 with AB12, so it passes; 240 falls below the criterion,
        // the uncoded sitting has no matching code, and a missing or unparseable criteria config
        // also gives false.
        assertEquals(true, checker(Result.success(listOf(sitting(260, coded))), minimum, criteria).isEligible().getOrThrow())
        assertEquals(false, checker(Result.success(listOf(sitting(240, coded))), minimum, criteria).isEligible().getOrThrow())
        assertEquals(false, checker(Result.success(listOf(sitting(260, ""))), minimum, criteria).isEligible().getOrThrow())
        assertEquals(false, checker(Result.success(listOf(sitting(260, coded))), minimum).isEligible().getOrThrow())
        val broken = "b2b_min_core_skills_special_access_config" to Result.success("not json")
        assertEquals(false, checker(Result.success(listOf(sitting(260, coded))), minimum, broken).isEligible().getOrThrow())
    }

    @Test
    fun withNoRemoteValueTheMinimumIsTheKeysDefault() = runBlocking {
        // The remote config answers a key it has no value for (a failed first fetch) with the key's default
        val none = "min_core_skills_score" to Result.success(ConfigKey.MIN_CORE_SKILLS_SCORE.defaultValue.toString())
        assertEquals(true, checker(Result.success(listOf(sitting(200, ""))), none).isEligible().getOrThrow())
        // 200 passes and 199 fails, so the default minimum lies between them.
        assertEquals(false, checker(Result.success(listOf(sitting(199, ""))), none).isEligible().getOrThrow())
    }

    @Test
    fun failedMinimumFetchThrowsOutOfTheCheck() {
        assertThrows(NoSuchElementException::class.java) {
            runBlocking { checker(Result.success(listOf(sitting(400, "")))).isEligible() }
        }
    }
}
