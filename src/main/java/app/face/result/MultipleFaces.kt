/*
 * Face-check result for more than one face in view; it holds an optional face count and the image
 * data, and action exposes that image data.
 */
package app.face.result

import app.image.ImageDataHolder
import app.face.entry.FaceEntry

public class MultipleFaces(
    public val numberOfFaces: Int?,
    public val dataHolder: ImageDataHolder
) : ProctorActionProvider(), FaceEntry {

    override val action: ImageDataHolder get() {
        return dataHolder
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultipleFaces) return false

        if (numberOfFaces != other.numberOfFaces) return false
        if (dataHolder != other.dataHolder) return false

        return true
    }

    override fun hashCode(): Int {
        // A null count hashes as 0, so a null count and a count of 0 share a hash but are still
        // unequal under equals.
        var result = numberOfFaces?.hashCode() ?: 0
        result = 31 * result + dataHolder.hashCode()

        return result
    }

    override fun toString(): String {
        return "MultipleFaces(numberOfFaces=$numberOfFaces, dataHolder=$dataHolder)"
    }
}
