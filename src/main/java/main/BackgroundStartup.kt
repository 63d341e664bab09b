package main

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up work that the application launches off the main thread once its main process is set
 * up; [kind] tells which start-up it is.
 */
class BackgroundStartup(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("BackgroundStartup", "Background start-up $kind")
    }
}
