package app.ralletro

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.model.TopicApi
import app.core.model.UserIdProvider
import app.exam.model.SectionStart
import app.feature.preflight.PreflightPolicy
import app.flow.sittings.TestVariant
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/**
 * The in-progress screen's view model over a core-skills sitting opened on the server replacement:
 * once its exam load has run, its state is the exam's first screen, the section start.
 */
@RunWith(RobolectricTestRunner::class)
class BannerViewModelTest {
    private val client = SignedInClient()
    private val userId = client.signUp("banner@example.com")
    private val koin = GlobalContext.get().also {
        loadKoinModules(module { single<UserIdProvider> { object : UserIdProvider { override suspend fun getUserId() = Result.success(userId) } } })
    }
    private val store = ViewModelStore()

    @After
    fun stop() {
        store.clear()
        client.stop()
    }

    @Test
    fun theLoadedExamsStateIsItsSectionStart() {
        runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        }
        val viewModel = ViewModelProvider(store, viewModelFactory { initializer { BannerViewModel(PreflightPolicy(), koin.get()) } })[BannerViewModel::class.java]

        runBlocking { viewModel.suspendNoise() }
        repeat(50) {
            if (viewModel.state.value !is SectionStart) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }

        assertTrue(viewModel.state.value.toString(), viewModel.state.value is SectionStart)
    }
}
