/*
 * One enqueued fetch: the request, its prepared cache path, and its URL as the fetch name.
 */
package app.chunk

import assetdownload.ExamAssetRequest

internal class DownloadTask(val assetRequest: ExamAssetRequest, val filePath: String) {
    val token: String = assetRequest.url
}
