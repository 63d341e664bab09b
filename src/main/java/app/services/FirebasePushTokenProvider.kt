/*
 * Gets this installation's Firebase Messaging token for the push-token contract.
 */
package app.services

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.authentication.repositories.PushTokenProvider
import com.valviren.mpp.domain.core.models.toSuccess
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

class FirebasePushTokenProvider(val logger: CrashReportingProvider) : PushTokenProvider {
    override suspend fun getPushDeviceToken() = try {
        // The token of this installation, as Firebase Messaging hands it out.
        val deviceToken: String = FirebaseMessaging.getInstance().token.await()
        // Any Throwable, including one from await, is reported as fatal and returned as
        // TokenUnavailableResultWrapper instead of being thrown.
        deviceToken.toSuccess()
    } catch (t: Throwable) {
        logger.logFatalEvent(t)
        PushTokenProvider.TokenUnavailableResultWrapper(t)
    }
}
