/*
 * Logs a reaction's class name, the reaction flow's current subscriber count and the screen state.
 * The line is prefixed by the store name and the reaction's tag, which is left empty when logTagOf
 * returns null.
 */
package app.flow

import app.face.result.ProctorMessage

internal class ReactionLogger(
    private val store: SytarelResourceStore,
) {
    fun log(reaction: ProctorMessage) {
        val reactionName = reaction::class.simpleName
        val subCount = store.reactionFlow.subscriptionCount.value
        // Null when no sytarel state has been set yet.
        val scState = store.stateFlow.value?.screenState
        val message = "Emitting reaction: $reactionName. subNo: $subCount, scState: $scState"
        val tag = logTagOf(reaction)
        logLine("\ud83d\uddc4\ufe0f|${SytarelResourceStore::class.simpleName}|${tag ?: ""} $message")
    }
}
