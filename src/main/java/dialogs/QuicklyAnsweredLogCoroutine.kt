package dialogs

import app.exam.events.ExamScreenViewEvent
import app.exam.events.TestEventHandler
import app.analytics.screen.ScreenViewEvent

/**
 * Logs user Screen Impression events.
 */
class QuicklyAnsweredLogCoroutine(
    private val logger: TestEventHandler,
    private val event: ScreenViewEvent
) {
    /**
     * Sends one screen view event from the class "QuicklyAnsweredDialog" carrying the event given to the
     * constructor.
     */
    suspend fun run() {
        val screenViewEvent = ExamScreenViewEvent(
            screenName = event,
            className = "QuicklyAnsweredDialog"
        )
        logger.handle(screenViewEvent)
    }
}
