package app.core3

import android.net.Uri
import app.core.model.CrashReportingProvider
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.valviren.mpp.domain.analytics.usecases.AnalyticsInstallReferrerLogger
import com.valviren.mpp.domain.core.models.InstallationState
import com.valviren.mpp.domain.core.repositories.InstallationStateRepository
import com.valviren.mpp.domain.core.usecases.GetInstallationDeepLinkUsecase
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The link that the app was installed from: on the first launch after installation the store's
 * install referrer is read and logged, and a referrer that is a link is handed on; every later
 * launch gives none. The build code version seen is kept in the installation state.
 */
internal class InstallationRepository(
    private val referrerClient: InstallReferrerClient,
    private val installationStateRepository: InstallationStateRepository,
    private val installReferrerLogger: AnalyticsInstallReferrerLogger,
    private val crashReportingProvider: CrashReportingProvider
) : GetInstallationDeepLinkUsecase {

    override suspend fun getInstallationDeepLink(): Flow<Uri?> = flow {
        if (getInstallStatistics(0) != InstallationState.FIRST_INSTALLATION) {
            emit(null)
            return@flow
        }
        val referrer = readInstallReferrer()
        if (referrer != null) installReferrerLogger.logInstallRefererUrl(referrer)
        emit(referrer?.let(Uri::parse)?.takeIf { it.scheme != null })
    }

    // A build code version that was never stored (-1) is a first installation; the one given is
    // stored for the next launch.
    private suspend fun getInstallStatistics(buildCodeVersion: Int): InstallationState {
        val last = installationStateRepository.getLastBuildCodeVersion().getOrDefault(-1)
        installationStateRepository.setLastBuildCodeVersion(buildCodeVersion)
        return when {
            last == -1 -> InstallationState.FIRST_INSTALLATION
            last < buildCodeVersion -> InstallationState.UPGRADE
            else -> InstallationState.NORMAL
        }
    }

    private suspend fun readInstallReferrer(): String? = suspendCancellableCoroutine { continuation ->
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    runCatching { referrerClient.installReferrer.installReferrer }
                        .onFailure { crashReportingProvider.logNonFatalEvent(null, it) }.getOrNull()
                } else {
                    null
                }
                referrerClient.endConnection()
                if (continuation.isActive) continuation.resume(referrer)
            }

            override fun onInstallReferrerServiceDisconnected() {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
}
