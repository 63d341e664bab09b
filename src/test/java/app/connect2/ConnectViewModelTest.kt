package app.connect2

import android.os.Looper
import app.activation2.SittingActivator
import app.connect.ConnectFlowType2
import app.flow.sittings.TestFormat
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.valviren.coreui.navigation.ConnectFlowType
import com.valviren.kmp.core.domain.models.FieldKey
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The connect screen's view model, made by its factory on the started application's Koin, looks a code up on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ConnectViewModelTest {
    private val client = SignedInClient().also { it.signUp("connect@example.com") }

    @After
    fun stop() = client.stop()

    @Test
    fun aBadCodeGivenWithTheNamesShowsItsErrorOnTheCodeField() {
        val signedIn = object : EmailUser {
            override val email = "connect@example.com"
            override val isNewUser = true
        }
        runBlocking { GlobalContext.get().get<UserRepository>().getOrCreateUser(signedIn, UserAttributes(countrySim = null)).getOrThrow() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val arguments = bundleOf(
            "connectCode" to "NOPE", "firstName" to "Ada", "lastName" to "Lovelace",
            "connectFlowType" to ConnectFlowType.PFC_FULL_SCREEN_START
        )
        val viewModel = ViewModelProvider(activity, ConnectViewModelFactory(activity, arguments))[ConnectViewModel::class.java]

        fun codeField() = viewModel.uiState.value.fields.first { it.key == FieldKey.CONNECT_CODE.key }
        val deadline = System.currentTimeMillis() + 10_000
        while (codeField().errorMessage == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val lookupError = runBlocking {
            GlobalContext.get().get<SittingActivator>().processRequest("NOPE", TestFormat.UNKNOWN, ConnectFlowType2.PFC, "")
        }.exceptionOrNull()?.message
        assertNotNull(lookupError)
        assertEquals(lookupError, codeField().errorMessage)
        assertEquals(true, codeField().isEnabled)
        assertEquals(ConnectIdCheckParcel, viewModel.uiState.value.inputState)
    }
}
