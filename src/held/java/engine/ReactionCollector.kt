/*
 * Receives each analysis reaction from a flow, logs it, and adds it to the engine's settings
 * through addReaction.
 */
package engine

import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.FlowCollector
import models.AnalysisReactionItem

class ReactionCollector(
    private val engine: SytarelEngine,
) : FlowCollector<AnalysisReactionItem> {

    override suspend fun emit(reaction: AnalysisReactionItem) {
        c_2.x("\uD83E\uDDE0|ENGINE| Collected reaction: $reaction")
        engine.settings.addReaction(reaction)
    }
}
