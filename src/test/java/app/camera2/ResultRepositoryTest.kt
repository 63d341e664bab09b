package app.camera2

import app.flow.sittings.FlowType
import app.tellano.StartJourneyUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tellano.journey.JourneyRepository

/** The room scan's journey, which the test intro clears through ResultRepository.refresh, in the started app. */
@RunWith(RobolectricTestRunner::class)
class ResultRepositoryTest {
    private val koin = GlobalContext.get()

    @Test
    fun aStartedJourneyIsKeptUntilTheIntroClearsIt() = runBlocking {
        val journey = koin.get<StartJourneyUseCase>()(FlowType.SPEAKING_FLOW).getOrThrow()
        val journeys = koin.get<JourneyRepository>()
        assertEquals(journey, journeys.journeyFlow().first())

        koin.get<ResultRepository>().refresh()
        // Cleared from memory and from the settings store, so there is nothing left to load.
        assertThrows(IllegalStateException::class.java) { runBlocking { journeys.journeyFlow().first() } }
        Unit
    }
}
