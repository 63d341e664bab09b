package sollerix

import app.exam.model.ExamErrorType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The loading error's retry, which its binding launches on the button's click (written from that call: the error
 * type, the screen's download configuration and the compiled lambda's continuation, null): the error's one recovery
 * step, [ModeDispatch]'s. With no configuration there is nothing to run.
 */
internal class RetryClickCoroutine(
    private val errorType: ExamErrorType,
    private val config: DownloadConfig?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        config?.let { ModeDispatch(errorType, it).dispatch() }
    }
}
