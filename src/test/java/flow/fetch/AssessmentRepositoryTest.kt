/*
 * Checks the start gate per flow. After sign-up and user creation, the core-skills flow gives the
 * default constants instance. Once a completed, graded core-skills sitting dated now is on the
 * server, the core-skills flow gives a ReasonMessage, while the writing flow still gives the
 * default instance.
 */
package flow.fetch

import app.flow.sittings.FlowType
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.sytarel.constants.DefaultSytarelConstants
import app.sytarel.constants.ReasonMessage
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** The test intro's start check: the user's retake permissions from the server, in the started app. */
@RunWith(RobolectricTestRunner::class)
class AssessmentRepositoryTest {
    private val client = SignedInClient()
    private val koin = GlobalContext.get()
    /**
     * The repository is resolved once per instance, and every read below goes through it.
     */
    private val repository = koin.get<AssessmentRepository>()

    @After
    fun stop() = client.stop()

    @Test
    fun aTestTakenTodayMayNotStartAgainWhileTheOtherFlowsMay() = runBlocking {
        val userId = client.signUp("user@example.com")
        val signedIn = object : EmailUser {
            override val email = "user@example.com"
            override val isNewUser = true
        }
        // The user is created before the first read; getOrThrow fails the test if creation fails.
        koin.get<UserRepository>().getOrCreateUser(signedIn, UserAttributes(countrySim = "GB")).getOrThrow()
        // assertSame checks identity with the shared INSTANCE, not just equality.
        assertSame(DefaultSytarelConstants.INSTANCE, repository.getAssessmentStateFlow(FlowType.CORE_SKILLS_FLOW).first())

        // The sitting's date is the current instant and its formats list holds only core skills,
        // which is why only that flow is refused below.
        client.server.addSitting(
            userId,
            SittingDto("s1", Clock.System.now(), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED, gradingStatus = GradingStatus.GRADED)
        )
        // first() collects the flow again after the sitting is added; the cast throws if no
        // ReasonMessage comes back.
        val denied = repository.getAssessmentStateFlow(FlowType.CORE_SKILLS_FLOW).first() as ReasonMessage
        assertEquals("You took this test recently", denied.header)
        assertSame(DefaultSytarelConstants.INSTANCE, repository.getAssessmentStateFlow(FlowType.WRITING_FLOW).first())
    }
}
