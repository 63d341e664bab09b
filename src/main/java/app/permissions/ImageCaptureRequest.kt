/*
 * Pairs a file path and file name; toString labels it RequestImageCapture.
 */
package app.permissions

data class ImageCaptureRequest(
    val filePath : String,
    val fileName : String
) {
    override fun toString(): String {
        return "RequestImageCapture(filePath=$filePath, fileName=$fileName)"
    }
}
