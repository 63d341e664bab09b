/*
 * Extension functions that build one-line text records for EventInspector, Component and Worker
 * receivers and pass them to c_2.x. Each record starts with an emoji that marks the kind of
 * receiver. The receiver's tag from that type's tagOf follows, then pipe separators, an optional
 * cdiOverride segment and the message.
 */
package app.logging3

import app.face.result.AnalysisInput
import app.face.result.ProctorMessage
import app.machine.Component
import app.machine.EventInspector
import app.machine.Worker
import com.bumptech.glide.c_2
import kotlinx.coroutines.Job

fun EventInspector.logInspecting(
    event: AnalysisInput,
    cdiOverride: String? = null
) {
    // Through the safe call, a non-null cdiOverride gets a trailing pipe before the text.
    c_2.x("🛂|${EventInspector.tagOf(this)}|${cdiOverride?.plus("|")} Inspecting ${event}}")
}

fun EventInspector.logNoReaction(
    event: AnalysisInput,
    cdiOverride: String? = null
) {
    c_2.x("🛂|${EventInspector.tagOf(this)}|${cdiOverride?.plus("|")} No reaction triggered for ${event}}")
}

fun EventInspector.logDecidedTrigger(
    reaction: ProctorMessage,
    event: AnalysisInput,
    cdiOverride: String? = null
) {
    c_2.x("🛂|${EventInspector.tagOf(this)}|${cdiOverride?.plus("|")} Decided to trigger ${reaction::class.simpleName} for ${event}")
}

fun Component.logStarted() {
    c_2.x("🖥️|${Component.tagOf(this)}| Started")
}

fun Worker.logWorkerStarting() {
    c_2.x("🐕‍🦺|${Worker.tagOf(this)}| Starting...")
}

fun Worker.logWorkerStartedWithJob(
    activeJob: Job
) {
    c_2.x("🐕‍🦺|${Worker.tagOf(this)}| started on $activeJob.")
}

fun Worker.logWorkerStopped(error: Throwable?) {
    c_2.x("🐕‍🦺|${Worker.tagOf(this)}| Stopped. ${error?.message}.")
}

fun Component.logMessage(
    msg: String,
    cdiOverride: String? = null
) {
    // Unlike the inspector functions, a null cdiOverride becomes an empty segment through the
    // elvis, and no pipe follows an override.
    c_2.x("🖥️|${Component.tagOf(this)}|${cdiOverride ?: ""} $msg")
}

fun Worker.logWorkerMessage(
    msg: String,
    cdiOverride: String? = null
) {
    c_2.x("🐕‍🦺|${Worker.tagOf(this)}|${cdiOverride ?: ""} $msg")
}

fun Component.logEnded(error: Throwable?) {
    c_2.x("🖥️|${Component.tagOf(this)}| Ended. ${error?.message ?: ""}")
}
