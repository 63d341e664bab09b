package main

import android.util.Log
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * The start-up work that the application launches off the main thread once its main process is set
 * up; [kind] tells which start-up it is. It sets up the analytics trackers (the repository's
 * `setUp`, which nothing else calls: the Firebase tracker's release constant on every event).
 */
class BackgroundStartup(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("BackgroundStartup", "Background start-up $kind")
        GlobalContext.get().get<AnalyticsRepository>().setUp()
    }
}
