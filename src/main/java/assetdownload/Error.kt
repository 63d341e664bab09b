/*
 * ExamEvent case pairing a download token with its throwable.
 */
package assetdownload

data class Error(
    val throwable: Throwable,
    val token: String
) : ExamEvent()
