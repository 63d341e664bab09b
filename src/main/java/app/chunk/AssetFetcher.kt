/*
 * Passes a file name, destination path and the cache to the API call, keeping only success or
 * failure.
 */
package app.chunk

import apiclient.ApiService
import app.filecache.FileCache

internal class AssetFetcher(private val remote: ApiService, private val storage: FileCache) {


    suspend fun fetchAsset(fileName: String, destPath: String): Result<Unit> = remote.executeCall(fileName, destPath, storage).map { }


}
