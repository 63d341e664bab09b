/*
 * Builds ExamCompletedViewModel over a ScoreDeliveryDurationRepository whose config store fails
 * every read. After the main looper runs, the UI state must be content for the speaking flow with
 * "24 hours", the duration shown when the fetch fails.
 */
package app.languagetest.compose

import android.os.Looper
import app.core.model.ConfigKey
import app.core.network.ConfigStore
import app.flow.sittings.FlowType
import app.payment.ScoreDeliveryDurationRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The exam-completed screen's state: a failed duration fetch still shows content, with the fallback duration. */
@RunWith(RobolectricTestRunner::class)
class ExamCompletedViewModelTest {

    @Test
    fun failedFetchShowsFallbackDuration() {
        val store = object : ConfigStore {
            // getString fails as if offline; getBoolean fails with NoSuchElementException naming
            // the key.
            override suspend fun getString(key: ConfigKey<String>): Result<String> = Result.failure(IllegalStateException("offline"))
            override suspend fun getBoolean(key: ConfigKey<Boolean>) = Result.failure<Boolean>(NoSuchElementException(key.key))
        }
        val viewModel = ExamCompletedViewModel(FlowType.SPEAKING_FLOW, ScoreDeliveryDurationRepository(store))
        // Idling the main looper lets the view model's load run, so the state is read only after
        // it settles.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ExamCompletedContent("24 hours", FlowType.SPEAKING_FLOW), viewModel.uiState.value)
    }
}
