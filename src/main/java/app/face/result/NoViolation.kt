/*
 * Proctoring result with no violation; its action is the wrapped image data holder.
 */
package app.face.result

import app.image.ImageDataHolder

data class NoViolation(
    val dataHolder: ImageDataHolder,
) : ProctorActionProvider() {
    override val action get() = dataHolder
}
