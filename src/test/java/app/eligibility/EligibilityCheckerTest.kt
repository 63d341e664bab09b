/*
 * Decodes a sitting from server-shaped JSON and checks that EligibilityChecker reports a scored
 * sitting only when the repository's scored-sitting flow emits a non-null one. Null, empty and
 * failing flows all give false. Only the failure reaches the crash reporter, as a non-fatal event.
 */
package app.eligibility

import app.core.model.CrashReportingProvider
import app.flow.sittings.Sitting
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.payment.usecases.ChargeableProductsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The certificate-store link's sitting check, over a sitting decoded as the server sends it. */
@RunWith(RobolectricTestRunner::class)
class EligibilityCheckerTest {

    /**
     * ignoreUnknownKeys lets the decode skip any field that SittingDto does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val sitting = json.decodeFromString(SittingDto.serializer(), """{"sitting_id":"s1",
        "started_time":"2026-05-01T10:00:00Z","assessment_skills":["spoken","later_skill"],"status":"completed",
        "grading_status":"not_a_status","connect_codes":[{"connect_code":"AB12"}],"score":{"englishscore":420}}""")

    /**
     * Collects whatever logNonFatalEvent receives; the fatal and user-id methods do nothing.
     */
    private val reported = mutableListOf<Throwable>()
    private val crashes = object : CrashReportingProvider {
        override fun logFatalEvent(throwable: Throwable) {}
        override fun setUserId2(userIdString: String) {}
        override fun logNonFatalEvent(message: String?, throwable: Throwable) { reported += throwable }
    }

    /**
     * The products use case throws if called, so a passing test shows that hasScoredSitting never
     * asks it for a product.
     */
    private fun checker(sittings: Flow<Sitting?>) = EligibilityChecker(crashes,
        scoredSittings(sittings),
        object : ChargeableProductsUseCase {
            override suspend fun getChargeableProduct(id: String) = throw UnsupportedOperationException()
        })

    @Test
    fun scoredSittingIsFoundOnlyWhenTheFlowGivesOne() = runBlocking {
        assertTrue(checker(flowOf(sitting)).hasScoredSitting("s1"))
        assertFalse(checker(flowOf(null)).hasScoredSitting("s1"))
        assertFalse(checker(flowOf()).hasScoredSitting("s1"))
        val failure = IllegalStateException("sittings unavailable")
        assertFalse(checker(flow { throw failure }).hasScoredSitting("s1"))
        // The thrown failure appears exactly once; the null and empty flows report nothing.
        assertEquals(listOf<Throwable>(failure), reported)
    }
}
