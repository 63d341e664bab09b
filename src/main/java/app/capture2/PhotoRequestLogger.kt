/*
 * Prints a console line, tagged with CaptureHolder's name, reporting that a photo is being
 * requested for a token.
 */
package app.capture2

import app.sytarel.warning.CaptureRequest2

internal class PhotoRequestLogger(private val caller: CaptureHolder) {
    suspend operator fun invoke(request: CaptureRequest2) {
        println("📸|${CaptureHolder::class.simpleName}| Requesting photo for token - ${request.token}")
    }
}
