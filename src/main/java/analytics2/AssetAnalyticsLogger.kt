package analytics2

import app.chunk.SytarelSession
import app.core.crypto.Analytics
import logging.ErrorLogger

/**
 * Sends asset download analytics for completed or failed sessions only.
 */
class AssetAnalyticsLogger(analytics: Analytics) {
    @JvmField val cache: Analytics = analytics

    suspend fun logAssetEvent(sytarelSession: SytarelSession) {
        ErrorLogger.log("Logging asset analytic event $sytarelSession", null, null)
        // Other session types are logged locally but send no analytic.
        if (sytarelSession is DownloadCompletedAnalytic) {
            cache.logAnalytic("TST_ASSET_DOWNLOAD_SUCCESS", sytarelSession)
        } else if (sytarelSession is DownloadFailedAnalytic) {
            cache.logAnalytic("TST_ASSET_DOWNLOAD_FAILED", sytarelSession)
        }
    }
}
