package app.flow

import app.sytarel.warning.NoWarning
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The in-exam banner flow's `onStart` step (`LanguageTestViewModel` hands it to `onStart`; [arity]
 * 2, no continuation): the banner starts with no warning.
 */
class OnEachStep(private val arity: Int, continuation: Continuation<*>?) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(NoWarning.INSTANCE)
    }
}
