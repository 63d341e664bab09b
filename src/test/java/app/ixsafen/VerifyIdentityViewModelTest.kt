package app.ixsafen

import app.activation2.SittingActivator
import app.activation3.ActivationStatus
import app.feature.catalog.ConnectCodeRepository
import com.valviren.kmp.connectcode.data.dtos.IxsafenConfigInfoDTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The verify identity screen reads the stored connect code through the started application's activator. */
@RunWith(RobolectricTestRunner::class)
class VerifyIdentityViewModelTest {

    @Test
    fun aStoredCodeWithAnIdentityCheckAsksToVerifyWithItsConfig() = runBlocking {
        GlobalContext.get().get<ConnectCodeRepository>().submitConnectInfo(
            "GLOBEX-77", "Globex", ActivationStatus.ACTIVATED, null, null, IxsafenConfigInfoDTO("run-1", "token-1")
        ).getOrThrow()

        val viewModel = VerifyIdentityViewModel(GlobalContext.get().get<SittingActivator>(), "Globex")
        val state = withTimeout(5000) { viewModel.state.first { it != VerifyState.Loading } }
        assertEquals(IxsafenVerify(IxsafenConfigInfo("run-1", "token-1")), state)
    }
}
