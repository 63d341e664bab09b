/*
 * Resolves the fixed temp image file's path in the store, then waits for the stored image and
 * returns its absolute path.
 */
package app.storage

import app.permissions.ImageCaptureRequest
import kotlinx.coroutines.flow.first
import storage.FileStore

class TempImageReader(private val store: FileStore) {

    suspend fun readTempImage(): Result<String> {
        val fileName = TEMP_IMAGE_FILE_NAME
        // This getOrThrow is outside runCatching, so a path lookup failure is thrown instead of
        // returned.
        val absolutePath = store.getFilePath(fileName, null).getOrThrow()
        val request = ImageCaptureRequest(
            filePath = absolutePath,
            fileName = fileName
        )
        return runCatching {
            val collected = store.storedDataFlow(request).first()
            collected.absolutePath
        }
    }

    companion object {
        private const val TEMP_IMAGE_FILE_NAME = "tempImagePFC.jpg"
    }
}
