/*
 * ExamEvent case naming, by token, a download still in progress.
 */
package assetdownload

data class Downloading(val token: String) : ExamEvent()
