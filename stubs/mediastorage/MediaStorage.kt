package mediastorage

// Stands in for the Firebase Storage bucket that the app uploads its recordings to (the Firebase
// Storage SDK is not served): each upload is kept as a copy of the file under the given folder, at
// the user's id and the upload's destination key.

import app.feature.auth.MediaFormat2
import java.io.File
import storage.ConfigProvider

class MediaStorage(private val bucket: File) : ConfigProvider {
    override suspend fun uploadMedia(
        filePath: String,
        destinationKey: String,
        userId: String,
        metadata: String,
        fileType: MediaFormat2,
    ): Result<Unit> = runCatching {
        File(filePath).copyTo(File(bucket, "$userId/$destinationKey"), overwrite = true)
        Unit
    }
}
