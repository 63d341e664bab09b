/*
 * Face-check result holding the head's rotation about three axes and the image data it came from;
 * it serves both as a ProctorActionProvider and as a FaceEntry.
 */
package app.face.result

import app.image.ImageDataHolder
import app.face.entry.FaceEntry

public class FaceOrientation(
    public val rotationX: Float,
    public val rotationY: Float,
    public val rotationZ: Float,
    public val dataHolder: ImageDataHolder
) : ProctorActionProvider(), FaceEntry {

    /**
     * Returns the same dataHolder reference that was passed to the constructor, which satisfies
     * the inherited property.
     */
    override val action: ImageDataHolder get() {
        return dataHolder
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceOrientation) return false

        // Floats are compared with compareTo instead of !=, so NaN equals NaN and 0.0f differs
        // from -0.0f, which matches how Float.hashCode behaves below.
        if (rotationX.compareTo(other.rotationX) != 0) return false
        if (rotationY.compareTo(other.rotationY) != 0) return false
        if (rotationZ.compareTo(other.rotationZ) != 0) return false
        if (dataHolder != other.dataHolder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rotationX.hashCode()
        result = 31 * result + rotationY.hashCode()
        result = 31 * result + rotationZ.hashCode()
        result = 31 * result + dataHolder.hashCode()

        return result
    }

    override fun toString(): String {
        return "FaceOrientation(rotationX=$rotationX, rotationY=$rotationY, rotationZ=$rotationZ, dataHolder=$dataHolder)"
    }
}
