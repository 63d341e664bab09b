/*
 * Face result for a small face, with an optional width percentage; its action is the image data
 * holder.
 */
package app.face.result

import app.face.entry.FaceEntry
import app.image.ImageDataHolder

data class SmallFace(
    val widthPercentage: Float?,
    val dataHolder: ImageDataHolder,
) : ProctorActionProvider(), FaceEntry {
    override val action get() = dataHolder
}
