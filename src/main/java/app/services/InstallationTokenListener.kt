package app.services

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult
import logging.ErrorLogger

/**
 * The remote config's installation-token listener: [TaskCompleteListener]'s case 0, on its own so that
 * the built [RemoteConfigRepository] can use it while the merged listener's other cases wait on held
 * classes.
 */
class InstallationTokenListener(val target: RemoteConfigRepository) : OnCompleteListener<InstallationTokenResult> {
    override fun onComplete(task: Task<InstallationTokenResult>) {
        if (task.isSuccessful) {
            // On success only whether a token exists is logged.
            val result = task.result as InstallationTokenResult?
            // The token itself is a credential and is not written to the log
            ErrorLogger.log(
                "Installation auth token: ${if (result?.token != null) "[redacted]" else null}",
                null,
                null
            )
        } else {
            target.logger.logNonFatalEvent(
                null,
                Throwable("Unable to get Installation auth token")
            )
        }
    }
}
