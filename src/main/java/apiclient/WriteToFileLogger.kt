/*
 * Invoking it logs DBG_WRITE_TO_FILE_COMPLETED through the owner's session store, with the file
 * name and whether the file already existed.
 */
package apiclient

class WriteToFileLogger(
    private val owner: ApiService,
    val fileName: String,
    val fileAlreadyExisted: Boolean,
) {
    suspend operator fun invoke(): Unit = with(owner) {
        sessionStore.logAnalytic(
            analyticName = "DBG_WRITE_TO_FILE_COMPLETED",
            analyticEvent = AssetDownloadResultEvent(fileName, fileAlreadyExisted)
        )
    }
}
