/*
 * Exposes a Random kept in a ClearEvent holder and cast on each call.
 */
package app.random

import app.compose.view.ClearEvent
import java.util.Random

class RandomSource : ExamFlowEvent() {
    private val randomHolder = ClearEvent(6)

    override fun random(): Random = randomHolder.get() as Random
}
