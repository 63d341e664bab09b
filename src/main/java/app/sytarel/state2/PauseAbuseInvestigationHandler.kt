/*
 * Picks one of two outcomes from the variant number. Variant 0 turns the stored error into a
 * thrown IllegalStateException, and any other value only logs completion with the error appended.
 */
package app.sytarel.state2

import com.bumptech.glide.c_2
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO

class PauseAbuseInvestigationHandler(
    private val variant: Int,
    private val error: Throwable?
) {
    suspend fun handle() {
        // 0: failed state lookup; any other value: pause abuse investigation finished
        when (variant) {
            0 -> {
                // When error is null, the safe call makes the message end in "null".
                val message = "Failed to get the " + SytarelStateDTO::class.simpleName + " state: " + error?.message
                throw IllegalStateException(message)
            }
            else -> {
                // The Throwable is concatenated through toString, so a null error appears as
                // "null".
                c_2.x("PauseAbuseRuleGroupImpl| Pause abuse investigation completed. " + error)
            }
        }
    }
}
