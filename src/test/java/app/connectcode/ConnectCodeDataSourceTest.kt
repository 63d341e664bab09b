/*
 * Saves connect info through the app's data source and reads it back from its flow. It then checks
 * the failure messages of a status update whose code does not match the stored one, and of an
 * update made after clearing.
 */
package app.connectcode

import app.activation3.ActivationStatus
import com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The connect info kept on the device, as the started application's Koin gives it, in the app's settings store. */
@RunWith(RobolectricTestRunner::class)
class ConnectCodeDataSourceTest {
    @Test
    fun aSavedConnectCodeIsReadBackAndOnlyItsOwnCodeUpdatesIt() = runBlocking {
        val source = GlobalContext.get().get<ConnectCodeDataSource>()
        // Clearing first makes the test start from an empty store.
        source.clearConnectCodeData()
        val info = ConnectInfoDTO("ACME-2026", "Acme", ActivationStatus.VALIDATED, "Your employee number", null, null)
        assertTrue(source.saveConnectInfo(info).isSuccess)
        assertEquals(info, source.connectCodeDataFlow.first())

        // The stored code differs, so the update fails with a message naming both codes.
        val mismatch = source.updateConnectCodeStatus("GLOBEX-77", ActivationStatus.VALIDATED)
        assertEquals("Connect code mismatch connectCode: GLOBEX-77 & code  ACME-2026.", mismatch.exceptionOrNull()?.message)
        source.clearConnectCodeData()
        // After clearing, the flow's first value is null rather than an error.
        assertNull(source.connectCodeDataFlow.first())
        assertEquals("No connect code data found in local storage.", source.updateConnectCodeStatus("ACME-2026", ActivationStatus.VALIDATED).exceptionOrNull()?.message)
    }
}
