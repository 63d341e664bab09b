/*
 * Value object for one camera frame's analysis. It holds the face bounding boxes and face count,
 * the visible area and width of the face as percentages, the head rotation on three axes, the
 * frame time and the image data. Equality, hash and text each cover all nine fields.
 */
package app.face.result

import app.image.ImageDataHolder
import java.util.ArrayList
import kotlinx.datetime.Instant as Instant2

public class ImageAnalysisEvent(
    public val boundingBoxes: ArrayList<*>,
    public val numberOfFaces: Int,
    public val faceVisibilityAreaPercentage: Float,
    public val faceWidthPercentage: Float,
    public val rotationX: Float,
    public val rotationY: Float,
    public val rotationZ: Float,
    public val time: Instant2,
    public val dataHolder: ImageDataHolder
): AnalysisInput() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageAnalysisEvent) return false

        // The box lists are compared element by element in order, so the same boxes in another
        // order make two events unequal.
        if (boundingBoxes != other.boundingBoxes) return false
        if (numberOfFaces != other.numberOfFaces) return false
        // The float fields use compareTo, so NaN matches NaN and 0.0f does not match -0.0f; this
        // agrees with Float.hashCode and keeps equal events hashing equally.
        if (faceVisibilityAreaPercentage.compareTo(other.faceVisibilityAreaPercentage) != 0) return false
        if (faceWidthPercentage.compareTo(other.faceWidthPercentage) != 0) return false
        if (rotationX.compareTo(other.rotationX) != 0) return false
        if (rotationY.compareTo(other.rotationY) != 0) return false
        if (rotationZ.compareTo(other.rotationZ) != 0) return false
        if (time != other.time) return false
        if (dataHolder != other.dataHolder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = boundingBoxes.hashCode()
        // The face count is added as is; for an empty box list (a list hash of 1) and one face,
        // the result is 31 * 1 + 1 = 32 at this point.
        result = 31 * result + numberOfFaces
        result = 31 * result + faceVisibilityAreaPercentage.hashCode()
        result = 31 * result + faceWidthPercentage.hashCode()
        result = 31 * result + rotationX.hashCode()
        result = 31 * result + rotationY.hashCode()
        result = 31 * result + rotationZ.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + dataHolder.hashCode()

        return result
    }

    override fun toString(): String {
        return "ImageAnalysisEvent(boundingBoxes=$boundingBoxes, numberOfFaces=$numberOfFaces, faceVisibilityAreaPercentage=$faceVisibilityAreaPercentage, faceWidthPercentage=$faceWidthPercentage, rotationX=$rotationX, rotationY=$rotationY, rotationZ=$rotationZ, time=$time, dataHolder=$dataHolder)"
    }
}
