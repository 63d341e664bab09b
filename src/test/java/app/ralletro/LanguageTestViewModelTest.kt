package app.ralletro

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.face.result.TalkingDetectedWarning
import app.flow.SytarelResourceStore
import app.flow.SytarelStateInitializer
import com.valviren.kmp.sytarel.domain.models.ScreenState
import java.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The in-exam banner: once the sitting's sytarel state is seeded (audio analysis on), a talking
 * warning added to the app's resource store shows the no-talking banner, which clears itself when
 * the warning's time to dismiss has passed.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTestViewModelTest {
    private val koin = GlobalContext.get()
    private val store = ViewModelStore()
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun stop() {
        store.clear()
        scope.cancel()
    }

    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            if (check()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aTalkingWarningShowsTheNoTalkingBannerUntilItIsDismissed() {
        val resources = koin.get<SytarelResourceStore>()
        scope.launch { SytarelStateInitializer(emptyList(), emptyMap(), ScreenState.MAIN_TEST_FLOW, resources).initialize(FlowCollector { }) }
        val viewModel = ViewModelProvider(store, viewModelFactory { initializer { LanguageTestViewModel(koin.get(), koin.get()) } })[LanguageTestViewModel::class.java]
        waitFor { resources.stateFlow.value != null }

        // The reactions have no replay: a warning added before the banner's flow subscribes is not
        // seen, so it is added again until the banner shows.
        val warning = TalkingDetectedWarning(600.milliseconds, "", arrayListOf<Any>())
        waitFor {
            runBlocking { withTimeout(5000) { resources.addReaction(warning) } }
            (viewModel.uiState.value as BannerState).text != null
        }
        val noTalking = RuntimeEnvironment.getApplication().getString(app.assessment.DradaNexStrings.banner_no_talking)
        assertEquals(noTalking, (viewModel.uiState.value as BannerState).text)

        waitFor { (viewModel.uiState.value as BannerState).text == null }
        assertNull((viewModel.uiState.value as BannerState).text)
    }
}
