package app.filecache

import java.io.File

/**
 * Writes the encoded form of a file to a second path, for FileCache.writeAtomically. The content is
 * kept as it is (no encoding is known for it); the result is the path written.
 */
object FeatureGroupException {
    fun encode(source: String, destination: String): Result<String> = runCatching {
        File(source).copyTo(File(destination), overwrite = true).path
    }
}
