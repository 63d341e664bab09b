package app.services

import app.core.network.ConfigStore
import app.payment.MinCoreSkillsScoreRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The started app's remote config: a value set for a key is read, a key with none reads the key's default. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {

    @Test
    fun theMinimumScoreIsTheValueSetAndAKeyWithoutOneReadsItsDefault() = runBlocking {
        val koin = GlobalContext.get()
        assertTrue(koin.get<ConfigStore>() is RemoteConfigRepository)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("min_core_skills_score" to 350, "room_scan_skip" to "yes"))
        assertEquals(350, koin.get<MinCoreSkillsScoreRepository>().fetchMinCoreSkillsScore())
        assertEquals(Result.success(true), koin.get<ConfigStore>().getBoolean(app.core.model.ConfigKey("room_scan_skip")))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        assertEquals(Result.success(""), koin.get<ConfigStore>().getString(app.core.model.ConfigKey.MIN_CORE_SKILLS_SCORE))
        assertEquals(Result.success(false), koin.get<ConfigStore>().getBoolean(app.core.model.ConfigKey("room_scan_skip")))
    }
}
