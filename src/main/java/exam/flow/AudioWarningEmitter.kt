package exam.flow

import app.sytarel.warning.DisplayAudioBanner as AudioDelay
import app.sytarel.warning.NoWarning
import audio.AudioEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * [CoroutineLambda]'s case 5, moved: the in-exam banner flow's `transformLatest` step.
 */
class AudioWarningEmitter : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(first: FlowCollector<Any?>, second: Any?) {
        val collector = first
        val event = second as AudioEvent
        com.bumptech.glide.c_2.x("\ud83d\udd0a - [AUDIO] New event: $event")
        collector.emit(event.warning)
        // Only AudioDelay schedules a reset; NoWarning has already been emitted and needs
        // no follow-up.
        when (event.warning) {
            is AudioDelay -> {
                // The warning is cleared again once its duration has passed.
                delay(event.duration!!)
                collector.emit(NoWarning.INSTANCE)
            }
            NoWarning.INSTANCE -> Unit
        }
    }
}
