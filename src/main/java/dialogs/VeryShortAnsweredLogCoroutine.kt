package dialogs

import app.exam.events.ExamScreenViewEvent
import app.exam.events.TestEventHandler
import app.analytics.screen.ScreenViewEvent

/**
 * Logs user Screen Impression events.
 */
class VeryShortAnsweredLogCoroutine(
    private val logger: TestEventHandler,
    private val event: ScreenViewEvent
) {
    /**
     * Sends one screen view event from the class "VeryShortAnsweredDialog" carrying the event given to
     * the constructor.
     */
    suspend fun run() {
        val screenViewEvent =
            ExamScreenViewEvent(screenName = event, className = "VeryShortAnsweredDialog")
        logger.handle(screenViewEvent)
    }
}
