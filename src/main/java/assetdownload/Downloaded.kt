/*
 * ExamEvent case holding only the token of a finished download.
 */
package assetdownload

data class Downloaded(val token: String) : ExamEvent()
