/*
 * Only logs a fixed prefix, the store's class name and the DTO class name, announcing a
 * cached-state fetch. It reads no data itself.
 */
package app.sytarel.state2

import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import app.text.StringBuilders

class FetchCachedStateAction {
    suspend operator fun invoke() {
        val className = SytarelStateDTO::class.simpleName
        val tag = SytarelStateStore::class.simpleName
        StringBuilders.logJoined("\uD83D\uDCBE|", tag, "| ", "Attempting to fetch cached $className")
    }
}
