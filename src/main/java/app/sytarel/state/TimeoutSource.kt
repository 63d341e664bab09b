package app.sytarel.state

import app.exam.model.ResponseOverride
import app.exam.model2.TimeoutType

/** Turns the way an item's time ran out into the override that its response is sent with. */
interface TimeoutSource {
    fun toTimeoutError(param: TimeoutType): ResponseOverride
}
