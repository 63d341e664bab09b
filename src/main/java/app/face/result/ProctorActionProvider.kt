package app.face.result

import app.image.ImageDataHolder

/**
 * The result of analysing one camera frame; [action] is the frame that it was taken from.
 */
sealed class ProctorActionProvider : ProctorAction() {
    abstract val action: ImageDataHolder
}
