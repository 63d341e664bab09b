/*
 * Prints a console line, tagged with CaptureHolder's name, reporting a resource's token as ready
 * for capture.
 */
package app.capture2

import photo.StaticPhotoResourceItem

internal class ResourceReadyLogger(private val caller: CaptureHolder) {
    suspend operator fun invoke(resource: StaticPhotoResourceItem) {
        println("📸|${CaptureHolder::class.simpleName}| New resource ready to be captured - ${resource.token}")
    }
}
