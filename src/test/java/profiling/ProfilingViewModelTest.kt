/*
 * Checks ProfilingViewModel's destination event through a real ProfilingInteractorImpl whose check
 * returns a fixed result. destinationOf observes the view model's LiveData of one-shot events and
 * advances the main looper in two steps around the minimum delay. It returns what the observer
 * recorded. A successful check yields its own destination, and an error yields MOTIVATION.
 */
package profiling

import android.os.Looper
import app.profiling.ProfilingConfig
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.profiling.interactors.ProfilingInteractorImpl
import com.valviren.mpp.domain.profiling.models.ProfilingDestination
import com.valviren.mpp.domain.profiling.usecases.ProfilingCheckUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfilingViewModelTest {
    /**
     * Answers getProfilingDestination with the result it was built with, so no server or user is
     * involved.
     */
    private class Check(val result: ResultWrapper<ProfilingDestination>) : ProfilingCheckUseCase {
        override suspend fun getProfilingDestination() = result
    }

    private fun destinationOf(result: ResultWrapper<ProfilingDestination>): List<ProfilingDestination?> {
        val viewModel = ProfilingViewModel(ProfilingInteractorImpl(Check(result)), ProfilingConfig())
        val seen = mutableListOf<ProfilingDestination?>()
        // getContentIfNotHandled gives the content only to its first reader. The observer records
        // that first read, and later reads of the same event return null.
        viewModel.destination.observeForever { seen += it.getContentIfNotHandled() }
        val looper = shadowOf(Looper.getMainLooper())
        // The check itself answers at once; nothing is published before the minimum delay.
        Thread.sleep(200)
        // After 1400 ms of looper time the observer must have nothing. The next 200 ms, 1600 ms in
        // all, must bring the event.
        looper.idleFor(Duration.ofMillis(1400))
        assertNull(seen.firstOrNull())
        looper.idleFor(Duration.ofMillis(200))
        // A second reader of the same event gets nothing.
        assertNull(viewModel.destination.value!!.getContentIfNotHandled())
        return seen
    }

    @Test
    fun theCheckedDestinationComesAfterTheMinimumDelayAndAFailedCheckLeadsToMotivation() {
        assertEquals(listOf(ProfilingDestination.COMPLETE), destinationOf(ResultWrapper.Success(ProfilingDestination.COMPLETE)))
        assertEquals(listOf(ProfilingDestination.MOTIVATION), destinationOf(ResultWrapper.Error(Throwable("no user"))))
    }
}
