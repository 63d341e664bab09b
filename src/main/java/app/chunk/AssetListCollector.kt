/*
 * A cold flow that, on each collection, looks up each request's cached file in its media-type
 * folder and emits them together as one list.
 */
package app.chunk

import assetdownload.AssetItem
import assetdownload.ExamAssetRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AssetListCollector(
    private val assets: List<ExamAssetRequest>,
    private val store: AssetStore
) : Flow<List<AssetItem>> {


    override suspend fun collect(collector: FlowCollector<List<AssetItem>>) {
        val items = ArrayList<AssetItem>(assets.size)

        for (request in assets) {
            val token = request.token
            val assetDirPath = AssetStore.getAssetDirName(request)
            val assetFilePath = "/" + assetDirPath

            // getOrThrow ends the collection at the first failed lookup, so no partial list is
            // emitted.
            val filePath = store.storage.findFile(assetFilePath, token).getOrThrow()
            val assetType = request.assetType
            items.add(AssetItem(filePath, token, assetType))
        }
        collector.emit(items)
    }
}
