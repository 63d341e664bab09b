package app.flow

import app.face.result.TalkingDetectedWarning
import app.sytarel.warning.AudioActivity
import app.sytarel.warning.DisplayAudioBanner
import app.sytarel.warning.NoWarning
import audio.AudioEvent
import kotlin.coroutines.Continuation

/**
 * The in-exam banner's `combine` step (`LanguageTestViewModel`): while the sitting's audio
 * analysis is on, a talking warning shows the talking banner until the warning's time to dismiss
 * has passed; with the analysis off there is no warning. Written from its call ([arity] 3, no
 * continuation).
 */
class CombineStep(private val arity: Int, continuation: Continuation<*>?) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        val audioAnalysisEnabled = first as Boolean
        val warning = second as TalkingDetectedWarning
        return if (audioAnalysisEnabled) {
            AudioEvent(DisplayAudioBanner(AudioActivity.TALKING), warning.timeToDismiss)
        } else {
            AudioEvent(NoWarning.INSTANCE, null)
        }
    }
}
