package app.feature.preflight

import app.feature.review.SytarelManager
import app.flow.SytarelResourceStore
import app.upload.StaticPhotoCaptureState
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The photo confirmation's use case, as the started application's Koin gives it: the session's photos
 * that it is handed are marked consumed in the proctoring state; an unknown one fails.
 */
@RunWith(RobolectricTestRunner::class)
class ListSyncUseCaseTest {
    private val koin = GlobalContext.get()

    @Test
    fun theHandedPhotosAreMarkedConsumed() = runBlocking {
        koin.get<SytarelManager>().initialise(arrayListOf()).getOrThrow()
        val store = koin.get<SytarelResourceStore>()
        // A photo the camera took (no camera runs under Robolectric).
        store.stateFlow.update {
            it!!.copy(staticPhotos = listOf(StaticPhotoResourceDTO("photo-1.jpg", "sitting-1", "photo-1", "{}", 0, 0, StaticPhotoCaptureState.UPLOADING)))
        }

        assertTrue(koin.get<ListSyncUseCase>().syncItems(arrayListOf("photo-1")).isSuccess)

        assertTrue(store.stateFlow.value!!.staticPhotos.single().isConsumed)
        assertTrue(koin.get<ListSyncUseCase>().syncItems(arrayListOf("photo-2")).isFailure)
    }
}
