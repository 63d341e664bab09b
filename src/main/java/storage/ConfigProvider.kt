package storage

import app.feature.auth.MediaFormat2

/**
 * The remote media storage that the room scan's videos are uploaded to (no file declared it; the
 * room scan's definitions resolve it as config.ConfigProvider).
 */
interface ConfigProvider {
    suspend fun uploadMedia(
        filePath: String,
        destinationKey: String,
        userId: String,
        metadata: String,
        fileType: MediaFormat2,
    ): Result<Unit>
}
