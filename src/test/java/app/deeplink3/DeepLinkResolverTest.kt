/*
 * Builds a DeepLinkResolver from real checkers over stubbed use cases and config, varied only by
 * user id, profiling status and the one scored sitting, and checks which link each request
 * resolves to. An allowed link comes back unchanged; a blocked one is replaced by the home link,
 * or by the profiling link when profiling is not done. Stubs that throw on any call cover the
 * dependencies these cases exercise no further.
 */
package app.deeplink3

import app.core.model.ConfigKey
import app.core.model.CrashReportingProvider
import app.core.model.SittingChecker
import app.core.model.UserIdProvider
import app.core.network.ConfigStore
import app.deeplink2.CertificateStore
import app.deeplink2.Home
import app.deeplink2.Profiling
import app.deeplink2.TalveNex
import app.eligibility.EligibilityChecker
import app.eligibility.LorbeNorChecker
import app.eligibility.ProfilingStatusChecker
import app.payment.B2BMinCoreSkillsConfigRepository
import app.payment.MinCoreSkillsScoreRepository
import app.payment.TokenSource
import app.flow.sittings.Sitting
import app.eligibility.scoredSittings
import com.valviren.mpp.domain.core.usecases.ProfilingCompletedUseCase
import com.valviren.mpp.domain.lorbenor.usecases.DashboardLorbeNorUseCase
import com.valviren.mpp.domain.payment.usecases.ChargeableProductsUseCase
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where a checked link leads: the skill links behind the sitting check, the store behind a scored sitting. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkResolverTest {

    /**
     * The link a blocked request is expected to fall back to.
     */
    private val home = Home("englishscore://app/dashboard/home")
    /**
     * Crash reporting that ignores every call, shared by the checkers.
     */
    private val crashes = object : CrashReportingProvider {
        override fun logFatalEvent(throwable: Throwable) {}
        override fun setUserId2(userIdString: String) {}
        override fun logNonFatalEvent(message: String?, throwable: Throwable) {}
    }

    private fun resolver(userId: String, profiled: Boolean = true, scoredSitting: Sitting? = null): DeepLinkResolver {
        val store = object : ConfigStore {
            // Only min_core_skills_score has a value, 350; any other string key fails, as does
            // every boolean key below.
            override suspend fun getString(key: ConfigKey<String>): Result<String> =
                if (key.key == "min_core_skills_score") Result.success("350") else Result.failure(NoSuchElementException())
            override suspend fun getBoolean(key: ConfigKey<Boolean>) = Result.failure<Boolean>(NoSuchElementException(key.key))
        }
        return DeepLinkResolver(
            ProfilingStatusChecker(object : ProfilingCompletedUseCase {
                override suspend fun isCompleted() = Result.success(profiled)
            }),
            LorbeNorChecker(crashes, object : DashboardLorbeNorUseCase {
                override suspend fun getAllUserLeads() = throw UnsupportedOperationException()
                override suspend fun getHomeDashboardLead(consumedIds: List<String>) = throw UnsupportedOperationException()
            }),
            EligibilityChecker(crashes, scoredSittings(flowOf(scoredSitting)), object : ChargeableProductsUseCase {
                override suspend fun getChargeableProduct(id: String) = throw UnsupportedOperationException()
            }),
            SittingChecker(object : TokenSource {
                override suspend fun get() = Result.success(emptyList<app.flow.sittings.ExtendedScores>())
            }, MinCoreSkillsScoreRepository(store), B2BMinCoreSkillsConfigRepository(store)),
            object : UserIdProvider {
                override suspend fun getUserId() = Result.success(userId)
            })
    }

    @Test
    fun speakingLinkNeedsAnEligibleSittingOnlyWhenSignedIn() = runBlocking {
        val speaking = TalveNex("englishscore://app/preflight?skill=speaking", "Speaking")
        // Signed in with no scored sittings, the speaking link is not allowed and falls back to
        // home.
        assertEquals(home, resolver("user-1").resolve(speaking))
        // With a blank user id the speaking link passes through unchecked.
        assertEquals(speaking, resolver("").resolve(speaking))
        val core = TalveNex("englishscore://app/preflight?skill=core", "core")
        // The core skill link passes even for a signed-in user with no sittings.
        assertEquals(core, resolver("user-1").resolve(core))
    }

    @Test
    fun storeLinkWithoutAProductNeedsOnlyTheScoredSittingAndProfilingComesFirst() = runBlocking {
        // A store link for sitting s1 with no product id.
        val link = CertificateStore("englishscore://app/certificate-store/s1", "s1", null)
        // Without a scored sitting the store is closed and home comes back.
        assertEquals(home, resolver("user-1").resolve(link))
        // A sitting decoded from only an id and a start time is enough for the store link to pass.
        val sitting = kotlinx.serialization.json.Json.decodeFromString(com.valviren.kmp.core.data.dtos.SittingDto.serializer(),
            """{"sitting_id":"s1","started_time":"2026-05-01T10:00:00Z"}""")
        assertEquals(link, resolver("user-1", scoredSitting = sitting).resolve(link))
        // With profiling incomplete even the home link resolves to profiling, which is checked
        // ahead of everything else.
        assertEquals(Profiling("englishscore://app/profiling"), resolver("user-1", profiled = false).resolve(home))
    }
}
