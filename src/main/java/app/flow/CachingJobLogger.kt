package app.flow

import app.text.StringBuilders.logJoined as logTagged
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO

/**
 * Writes one line when the caching job for the sytarel state is launched.
 */
internal class CachingJobLogger {
    fun log() {
        val message = "Launching caching job for ${SytarelStateDTO::class.simpleName}"
        logTagged("\ud83d\uddc4\ufe0f|", SytarelResourceStore::class.simpleName, "| ", message)
    }
}
