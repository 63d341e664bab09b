package app.drasaza

import android.net.Uri
import app.contract.Contract
import app.capture2.ListMergeFunction
import app.feature.result.MappedFlow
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
    val registry = viewModel.photoRepository.dataSource.registry
    // Only the first combined emission of uploads and results is taken, so photos arriving later
    // are not shown by this load.
    val photos = combine((registry as Contract).observeUploads(),
        MappedFlow(registry.observeResults(), 15), ListMergeFunction(3, null, 1)).first().map { ItemSyveRex(Uri.parse(it.imageUrl), it.token) }

    // Send analytic
    GlobalScope.launch(Dispatchers.Default) {
        logInterstitialPhotoInfoCoroutine(viewModel, photos)
    }

    // Emitting replaces the whole state, rebuilt from the current screen size and completion
    // status.
    viewModel.uiState.emit(
        FragmentStore.buildState(
            viewModel.isSmallScreen,
            viewModel.confirmationType,
            photos
        )
    )
}
