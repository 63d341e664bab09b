/*
 * Collects flow values so that no more than one job launched by this collector runs at a time. For
 * each value, emit cancels the job held in jobRef and suspends in join until that job has fully
 * finished. Only then does it launch a new job and store it in jobRef. Tag 0 cancels with a
 * CancelHandler and runs CancelAfterLambda; any other tag cancels with a CancellationMarker and
 * runs NestedCollectorTwo.
 */
package app.animation

import app.components.CancellationMarker
import app.components.NestedCollectorTwo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/** Cancels and awaits the previously launched job before launching a new one for each value. */
class JobCancellingCollector(
    val jobRef: Ref.ObjectRef<Any?>,
    val scope: CoroutineScope,
    val block: Function2<*, *, *>,
    val tag: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> {
                // jobRef holds null on the first value, and then the cancel and join are skipped.
                val existingJob = jobRef.element as Job?
                if (existingJob != null) {
                    existingJob.cancel(CancelHandler())
                    existingJob.join()
                }

                // UNDISPATCHED runs the new coroutine in the emitting thread until its first
                // suspension, so its body begins before jobRef is updated.
                jobRef.element = scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = CancelAfterLambda(
                        block,
                        value,
                        scope,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                val existingJob = jobRef.element as Job?
                if (existingJob != null) {
                    existingJob.cancel(CancellationMarker())
                    existingJob.join()
                }

                jobRef.element = scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = NestedCollectorTwo(
                        block,
                        value,
                        scope,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
