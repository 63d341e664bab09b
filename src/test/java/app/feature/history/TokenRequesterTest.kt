/*
 * Signs up on the server replacement and asks the TokenRequester from Koin about connect codes. A
 * known code asked for its own test format returns the code, organisation name, reference prompt
 * and VALID status. The same code asked for another format, and an unknown code, both fail with
 * the server's messages. A code checked with TestFormat.UNKNOWN is answered whatever test it is
 * for, here an expired code with no reference prompt.
 */
package app.feature.history

import app.flow.sittings.TestFormat
import com.valviren.kmp.connectcode.data.dtos.ConnectCodeStatusDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** Connect codes checked through the started application's requester, against the codes the server replacement holds. */
@RunWith(RobolectricTestRunner::class)
class TokenRequesterTest {
    private val client = SignedInClient().also { it.signUp("connect@example.com") }
    /**
     * Resolved at construction, after the sign-up on the line before.
     */
    private val requester = GlobalContext.get().get<TokenRequester>()

    @After
    fun stop() = client.stop()

    @Test
    fun aKnownCodeGivesItsEmployerForTheTestsItIsFor() = runBlocking {
        val checked = requester.requestToken("ACME-2026", TestFormat.CORE_SKILLS).getOrThrow()
        assertEquals(listOf("ACME-2026", "Acme", "Your employee number"), listOf(checked.code, checked.organizationName, checked.testTakerReferencePrompt))
        assertEquals(ConnectCodeStatusDto.VALID, checked.connectCodeStatus)

        // The failures come back as Result failures rather than being thrown, so their messages
        // are read from exceptionOrNull.
        assertEquals("Connect code is not for this test", requester.requestToken("ACME-2026", TestFormat.SPEAKING).exceptionOrNull()!!.message)
        assertEquals("Connect code not found", requester.requestToken("NOPE", TestFormat.CORE_SKILLS).exceptionOrNull()!!.message)
    }

    @Test
    fun anUnknownTestFormatIsNotSentSoAnyTestsCodeAnswers() = runBlocking {
        val checked = requester.requestToken("INITECH-2019", TestFormat.UNKNOWN).getOrThrow()
        assertEquals(ConnectCodeStatusDto.EXPIRED, checked.connectCodeStatus)
        assertEquals(null, checked.testTakerReferencePrompt)
    }
}
