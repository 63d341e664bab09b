/*
 * Face-check result for a frame with no face; its image data is the only state and serves as its
 * action, equality key, hash and text.
 */
package app.face.result

import app.image.ImageDataHolder
import app.face.entry.FaceEntry

public class NoFace(
    public val dataHolder: ImageDataHolder
) : ProctorActionProvider(), FaceEntry {

    override val action: ImageDataHolder get() {
        return dataHolder
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoFace) return false

        if (dataHolder != other.dataHolder) return false

        return true
    }

    override fun hashCode(): Int {
        return dataHolder.hashCode()
    }

    override fun toString(): String {
        return "NoFace(dataHolder=$dataHolder)"
    }
}
