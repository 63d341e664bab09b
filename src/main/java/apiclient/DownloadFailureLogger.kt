/*
 * Invoking it logs a DBG_DOWNLOAD_REQUEST_FAILED analytic through the owner's session store,
 * carrying the URL, the nullable reason and the error code.
 */
package apiclient

class DownloadFailureLogger(
    private val owner: ApiService,
    private val url: String,
    private val reason: String?,
    private val errorCode: Int,
) {
    suspend operator fun invoke(): Unit = with(owner) {
        sessionStore.logAnalytic(
            analyticName = "DBG_DOWNLOAD_REQUEST_FAILED",
            analyticEvent = AssetDownloadFailedEvent(url, reason, errorCode),
        )
    }
}
