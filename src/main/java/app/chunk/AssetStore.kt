package app.chunk

import app.exam.content.MediaType2
import app.filecache.FileCache
import assetdownload.ExamAssetRequest

internal class AssetStore(val storage: FileCache) {

    private val assetDir: String
        get() = "assets"

    /**
     * The cache path is "/" plus the media-type folder, with the request token as the file name.
     */
    suspend fun loadAssetFile(request: ExamAssetRequest): Result<String> {
        val token = request.token
        val path = "/" + getAssetDirName(request)
        return storage.prepareFile(path, token)
    }

    suspend fun isAssetPresent(request: ExamAssetRequest): Result<Boolean> {
        val token = request.token
        val path = "/" + getAssetDirName(request)
        val result = storage.readText(path, token)
        // A failed read is passed on as failure rather than reported as absent.
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        // Only a non-empty file counts as present, so a zero-length leftover gets fetched again.
        return Result.success(result.getOrThrow().length > 0)
    }

    /**
     * Removes the whole assets directory for every media type.
     */
    suspend fun listAssets(): Result<Unit> = storage.closeAndDelete(assetDir)

    companion object {
        // Each media type is kept in its own folder below the assets directory.
        fun getAssetDirName(request: ExamAssetRequest): String {
            // The when has no else branch, so a new MediaType2 value fails to compile here.
            val dirName = when (request.assetType) {
                MediaType2.AUDIO -> "audio-files"
                MediaType2.VIDEO -> "video-files"
                MediaType2.IMAGE -> "image-files"
            }
            return "assets/" + dirName
        }
    }

}
