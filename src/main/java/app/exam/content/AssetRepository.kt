package app.exam.content

import app.chunk.AssetStore
import app.exam.model.AssetItem
import app.filecache.FileCache
import kotlinx.coroutines.flow.first

/**
 * An exam item's downloaded assets (written from `ItemAssetSource`'s call; no file declared it): the file of the
 * item's asset of a type, where the exam's asset download keeps it (the asset store's folder, the request's token).
 */
class AssetRepository(private val checker: SupportedItemChecker, private val storage: FileCache) {
    suspend fun getAssetPath(item: AssetItem, assetType: MediaType2): String {
        val request = checker.assetRequests(item).first().first { it.assetType == assetType }
        return storage.findFile("/" + AssetStore.getAssetDirName(request), request.token).getOrThrow()
    }
}
