/*
 * Signs up on the server replacement, then uses the ConnectCodeRepository from Koin to validate a
 * known code together with a test-taker reference. The stored data must be VALIDATED, with a
 * profiling form whose one input field is keyed TTRID, holds the reference and is disabled. A
 * second, unknown code must fail and leave the first code stored.
 */
package app.feature.catalog

import app.activation3.ActivationStatus
import app.flow.sittings.TestFormat
import com.valviren.kmp.connectcode.data.dtos.ProfilingFormDTO
import com.valviren.kmp.core.domain.models.FieldKey
import com.valviren.kmp.core.domain.models.userdetails.InputFieldDTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** A connect code checked on the server replacement and kept on the device, through the started application's Koin. */
@RunWith(RobolectricTestRunner::class)
class ConnectCodeRepositoryTest {
    /**
     * Signing up in the initializer makes each test run as a signed-in user; stop shuts the client
     * down afterwards.
     */
    private val client = SignedInClient().also { it.signUp("connect@example.com") }

    @After
    fun stop() = client.stop()

    @Test
    fun aValidatedCodeIsKeptWithTheReferenceGivenAsItsFormsFirstField() = runBlocking {
        val repository = GlobalContext.get().get<ConnectCodeRepository>()
        assertTrue(repository.validateConnectCode("ACME-2026", TestFormat.CORE_SKILLS, "E-42").isSuccess)
        val info = repository.connectCodeDataFlow().first()!!
        assertEquals(ActivationStatus.VALIDATED, info.status)
        // single() fails the test if the form holds any other field.
        val field = (info.profilingForm as ProfilingFormDTO).fields.single() as InputFieldDTO
        assertEquals(FieldKey.TTRID.key, field.key)
        assertEquals(JsonPrimitive("E-42"), field.value)
        // A reference handed in is not edited again.
        assertFalse(field.isEnabled)

        // A code that fails the check keeps nothing new.
        assertTrue(repository.validateConnectCode("NOPE", TestFormat.CORE_SKILLS, null).isFailure)
        // Reads the stored data again after the failure; the code is still the first one.
        assertEquals("ACME-2026", repository.connectCodeDataFlow().first()!!.code)
    }
}
