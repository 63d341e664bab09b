package app.activation2

import app.activation3.ActivationStatus
import app.connect.ConnectFlowType2
import app.feature.catalog.ConnectCodeRepository
import app.flow.sittings.TestFormat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** A connect code entered runs through the started application's sitting activator to the server replacement. */
@RunWith(RobolectricTestRunner::class)
class SittingActivatorTest {
    private val client = SignedInClient().also { it.signUp("activator@example.com") }

    @After
    fun stop() = client.stop()

    @Test
    fun aServedCodeIsLookedUpKeptAndSetActiveForTheTest() = runBlocking {
        val activator = GlobalContext.get().get<SittingActivator>()
        val details = activator.processRequest("GLOBEX-77", TestFormat.CORE_SKILLS, ConnectFlowType2.PFC, "").getOrThrow()
        assertEquals("Globex", details.organizationName)
        assertTrue(activator.processRequest("NOPE", TestFormat.CORE_SKILLS, ConnectFlowType2.PFC, "").isFailure)

        assertTrue(activator.activateTest("GLOBEX-77").isSuccess)
        val stored = GlobalContext.get().get<ConnectCodeRepository>().connectCodeDataFlow().first()!!
        assertEquals(ActivationStatus.ACTIVATED, stored.status)
    }
}
