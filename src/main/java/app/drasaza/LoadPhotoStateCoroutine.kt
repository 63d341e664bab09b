/*
 * Reads the unconsumed photos once and publishes a UI state built from them. It takes only the
 * first value of the combined static and multiple-face photo streams and maps each entry to an
 * ItemSyveRex. It then starts the analytics log and emits the new state.
 */
package app.drasaza

import android.net.Uri
import app.flow.SytarelResourceStore
import app.photocheck.PhotoListMerge
import app.photocheck.UnconsumedMultipleFacesPhotos
import app.photocheck.UnconsumedStaticPhotos
import app.photostate.FragmentStore
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Grabs the captured photos and adjusts UI states based on that result.
 */
internal suspend fun loadPhotoStateCoroutine(viewModel: PhotoConfirmationViewModel) {
    // The cast throws if the registry is some other kind of store.
    val registry = viewModel.photoRepository.writer.contract
    val photos = combine(UnconsumedStaticPhotos((registry as SytarelResourceStore).observeState()),
        UnconsumedMultipleFacesPhotos(registry.observeState()), PhotoListMerge()).first().map { ItemSyveRex(Uri.parse(it.name), it.link) }

    // Send analytic
    GlobalScope.launch(Dispatchers.Default) {
        logInterstitialPhotoInfoCoroutine(viewModel, photos)
    }

    // The view model's current confirmationType is used here. After delayedCompleteCoroutine runs,
    // that value is ACTIONABLE_COMPLETE.
    viewModel.uiState.emit(
        FragmentStore.buildState(
            viewModel.isSmallScreen,
            viewModel.confirmationType,
            photos
        )
    )
}
