/*
 * Holds a file path and a token for one camera capture.
 */
package app.sytarel.warning

data class CameraCaptureRequest(
    val filePath: String,
    val token: String
)
