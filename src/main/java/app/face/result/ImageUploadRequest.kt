/*
 * Value object for uploading one JPEG image; it hands that format to its upload base class and
 * identifies the image by path, sitting, token, metadata and two indices.
 */
package app.face.result

import app.compose.view.UploadRequest as HeaderMultimap
import app.feature.auth.MediaFormat2

/**
 * Unlike the audio request, which always uses item index 0, both indices here come from the
 * caller.
 */
public class ImageUploadRequest(
    public val filePath: String,
    public val sittingId: String,
    public val token: String,
    public val metadata: String,
    public val imgIndex: Int,
    public val itemIndex: Int
) : HeaderMultimap(MediaFormat2.JPEG) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageUploadRequest) return false

        if (filePath != other.filePath) return false
        if (sittingId != other.sittingId) return false
        if (token != other.token) return false
        if (metadata != other.metadata) return false
        if (imgIndex != other.imgIndex) return false
        if (itemIndex != other.itemIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + sittingId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + metadata.hashCode()
        // The two indices are added as is. For example, imgIndex 1 with itemIndex 0 and imgIndex 0
        // with itemIndex 31 give the same hash, because 31*1+0 equals 31*0+31. equals still tells
        // them apart.
        result = 31 * result + imgIndex
        result = 31 * result + itemIndex

        return result
    }

    override fun toString(): String {
        return "ImageUploadRequest(filePath=$filePath, sittingId=$sittingId, token=$token, metadata=$metadata, imgIndex=$imgIndex, itemIndex=$itemIndex)"
    }
}
