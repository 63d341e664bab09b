/*
 * Value object for uploading one audio file; it hands the M4A format to its upload base class and
 * compares by path, sitting id, token and metadata.
 */
package app.face.result

import app.compose.view.UploadRequest as HeaderMultimap
import app.feature.auth.MediaFormat2

/**
 * The base class gets MediaFormat2.M4A for every instance, and no constructor argument changes
 * that.
 */
public class AudioUploadRequest(
    public val filePath: String,
    public val sittingId: String,
    public val token: String,
    public val metadata: String
) : HeaderMultimap(MediaFormat2.M4A) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioUploadRequest) return false

        if (filePath != other.filePath) return false
        if (sittingId != other.sittingId) return false
        if (token != other.token) return false
        if (metadata != other.metadata) return false

        return true
    }

    /**
     * Example: the last step computes 31 * result + 0, so a request hashes to 31 times the hash of
     * its four strings.
     */
    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + sittingId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + metadata.hashCode()
        // itemIndex, always 0
        result = 31 * result

        return result
    }

    override fun toString(): String {
        return "AudioUploadRequest(filePath=$filePath, sittingId=$sittingId, token=$token, metadata=$metadata, itemIndex=0)"
    }
}
