/*
 * A suspend lambda with no suspension points that logs a Started line tagged with its owner's
 * event key each time it runs. It can be passed as a two-argument suspend callback.
 */
package app.feature.speaking

import android.support.v4.media.session.f_2
import app.capture.dispatch.MiscHelpers
import app.coroutines2.SuspendLambda
import app.source.EventKeys
import kotlin.coroutines.Continuation

class StartedLogger(
    val owner: CorrectViolationRunner,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun invokeSuspend(value: Any?): Any? {
        f_2.R(value)
        MiscHelpers.logMessage("🖥️|", EventKeys.keyOf(owner), "| Started")
        return Unit
    }

    /**
     * The value argument is ignored, so any receiver passed to invoke plays no part in the log
     * line.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Any?> =
        StartedLogger(owner, completion as Continuation<Any?>)

    /**
     * The result of invokeSuspend is discarded and Unit is always returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<Any?>) as StartedLogger).invokeSuspend(Unit)
        return Unit
    }
}
