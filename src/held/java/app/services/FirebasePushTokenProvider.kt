package app.services

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.authentication.repositories.PushTokenProvider
import com.valviren.mpp.domain.core.models.toSuccess
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import jobs.CompletionRunnable
import kotlinx.coroutines.tasks.await

class FirebasePushTokenProvider(val logger: CrashReportingProvider) : PushTokenProvider {
    /**
     * Any Throwable becomes a TokenUnavailableResultWrapper after being logged, so callers never
     * see an exception.
     */
    override suspend fun getPushDeviceToken() = try {
        @Suppress("UNUSED_VARIABLE")
        val messagingStore = FirebaseMessaging.k

        // Getting the instance while holding the class lock keeps concurrent callers from racing
        // during setup.
        val firebaseMessaging = synchronized(FirebaseMessaging::class.java) {
            val app = FirebaseApp.getInstance()

            FirebaseMessaging.getInstance(app)
        }

        val tokenTaskSource = TaskCompletionSource<String>()

        val task = CompletionRunnable(firebaseMessaging, tokenTaskSource, 29)

        firebaseMessaging.f.execute(task)


        // The token is nullable here; toSuccess wraps it without a null check.
        val deviceToken: String? = tokenTaskSource.task.await()
        deviceToken.toSuccess()
    } catch (t: Throwable) {
        logger.logFatalEvent(t)
        PushTokenProvider.TokenUnavailableResultWrapper(t)
    }
}
