package app.services

import app.core.network.ConfigStore
import app.payment.MinCoreSkillsScoreRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.AppServer

/**
 * The started app's remote config: a value that the project's config gives (fetched from the server) is read, a key
 * with none reads the key's default.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {

    @Test
    fun theMinimumScoreIsFetchedAndAKeyWithoutOneReadsItsDefault() = runBlocking {
        val server = AppServer().start()
        try {
            val koin = GlobalContext.get()
            assertTrue(koin.get<ConfigStore>() is RemoteConfigRepository)
            // Each read waits for the config's fetch, so the read after it has the fetched values
            assertEquals(Result.success(false), koin.get<ConfigStore>().getBoolean(app.core.model.ConfigKey("room_scan_skip")))
            assertEquals(200, koin.get<MinCoreSkillsScoreRepository>().fetchMinCoreSkillsScore())
        } finally {
            server.stop()
        }
    }
}
