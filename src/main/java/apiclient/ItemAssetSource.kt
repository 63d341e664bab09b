/*
 * Builds a cold Flow that, when collected, asks AssetRepository for the item's asset path of the
 * given media type and emits it wrapped in a FileAsset.
 */
package apiclient

import app.exam.content.AssetRepository
import app.exam.content.MediaType2 as MediaType
import app.exam.model2.FileAsset
import app.exam.model.AssetItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ItemAssetSource : KoinComponent {

    fun getSolleRix(
        item: AssetItem,
        assetType: MediaType
    ): Flow<FileAsset> {
        // Resolved from Koin on each call, before any collection, so a missing definition throws
        // here rather than inside the flow.
        val assetRepository = get<AssetRepository>()
        return flow { emit(assetRepository.getAssetPath(item, assetType)) }
            .map {
                FileAsset(
                    filePath = it,
                    assetType = assetType,
                )
            }
    }

}
