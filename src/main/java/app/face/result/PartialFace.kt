/*
 * Face result for a partly visible face, with an optional visibility value; its action is the
 * image data holder.
 */
package app.face.result

import app.face.entry.FaceEntry
import app.image.ImageDataHolder

data class PartialFace(
    val faceVisibility: Float?,
    val dataHolder: ImageDataHolder,
) : ProctorActionProvider(), FaceEntry {
    override val action get() = dataHolder
}
