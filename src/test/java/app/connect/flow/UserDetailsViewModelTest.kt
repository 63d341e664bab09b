/*
 * Stores a connect code with a one-field profiling form through the app's repository, then builds
 * the user details view model on that code and waits for its state. The loaded content titles the
 * form with the organisation name and keeps submit disabled while the mandatory field is empty.
 * Switching the flow type and reloading yields an error state carrying that name.
 */
package app.connect.flow

import android.app.Application
import app.activation2.SittingActivator
import app.activation3.ActivationStatus
import app.connect.ConnectFlowLauncher
import app.connect.ConnectFlowType2
import app.connect2.ToggleState
import app.core.model.CrashReportingProvider
import app.feature.catalog.ConnectCodeRepository
import com.valviren.kmp.connectcode.data.dtos.ProfilingFormDTO
import com.valviren.kmp.core.domain.models.userdetails.InputFieldDTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The user details screen's view model, on the started application's activator and the stored connect code. */
@RunWith(RobolectricTestRunner::class)
class UserDetailsViewModelTest {

    @Test
    fun theStoredFormShowsAndAnIncompleteFormIsNotSubmitted() = runBlocking {
        val koin = GlobalContext.get()
        val form = ProfilingFormDTO(listOf(InputFieldDTO(key = "employee_id", hint = "Employee ID", mandatory = true)), "form-1", "1")
        // The form's single field is mandatory and starts empty.
        koin.get<ConnectCodeRepository>().submitConnectInfo("GLOBEX-77", "Globex", ActivationStatus.VALIDATED, null, form, null).getOrThrow()

        val viewModel = UserDetailsViewModel(
            koin.get<SittingActivator>(), koin.get<ConnectFlowLauncher>(), koin.get<CrashReportingProvider>(),
            "GLOBEX-77", null, "Globex", false, koin.get<Application>()
        )
        // first waits for a matching state, and the timeout turns a state that never arrives into
        // a failure instead of a hang.
        val content = withTimeout(5000) { viewModel.state.first { it is Content } } as Content
        assertEquals("Globex needs a few details", content.title)
        assertEquals(ToggleState.DISABLED, content.submitButtonState)

        viewModel.connectCodeFlowType = ConnectFlowType2.PFC
        viewModel.restartLoading()
        assertEquals(Error("Globex"), withTimeout(5000) { viewModel.state.first { it is Error } })
    }
}
