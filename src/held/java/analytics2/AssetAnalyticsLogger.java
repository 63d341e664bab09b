package analytics2;

import app.chunk.SytarelSession;
import app.core.crypto.Analytics;
import app.dashboard.repository.AnalyticsRepositoryImpl;
import app.download.DownloadResultHandler;
import app.logging.ErrorLogger;
import app.logging.LogLevel;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Sends asset download analytics for completed or failed sessions only.
 */
public final class AssetAnalyticsLogger {
    public final Analytics cache;

    public AssetAnalyticsLogger(Analytics analytics) {
        this.cache = analytics;
    }

    public final Object logAssetEvent(SytarelSession sytarelSession, DownloadResultHandler downloadResultHandler) {
        LogLevel logLevel = ErrorLogger.level;
        ErrorLogger.log("Logging asset analytic event " + sytarelSession, null, null);
        // Other session types are logged locally but send no analytic.
        boolean isCompleted = sytarelSession instanceof DownloadCompletedAnalytic;
        Unit unit = Unit.INSTANCE;
        if (isCompleted) {
            Object logAnalytic = ((AnalyticsRepositoryImpl) this.cache).logAnalytic("TST_ASSET_DOWNLOAD_SUCCESS", sytarelSession, downloadResultHandler);
            // A suspend marker is handed back so the caller suspends too; otherwise it falls
            // through to Unit.
            if (logAnalytic == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic;
            }
        } else if (sytarelSession instanceof DownloadFailedAnalytic) {
            Object logFailed = ((AnalyticsRepositoryImpl) this.cache).logAnalytic("TST_ASSET_DOWNLOAD_FAILED", sytarelSession, downloadResultHandler);
            if (logFailed == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logFailed;
            }
        }
        return unit;
    }
}
