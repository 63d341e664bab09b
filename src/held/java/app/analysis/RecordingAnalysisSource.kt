/*
 * Turns each image analysis input into one reaction. Frames with at most one face give NoViolation
 * at once, while frames with more faces give MultipleFaces only if the recording window check
 * passes. The input is cast to ImageAnalysisEvent when analyze is called, so any other
 * AnalysisInput type throws ClassCastException there.
 */
package app.analysis

import app.face.result.AnalysisInput
import app.face.result.AnalysisReaction
import app.face.result.ImageAnalysisEvent
import app.face.result.MultipleFaces
import app.face.result.NoViolation
import app.feature.common.RecordingWindowChecker
import app.logging3.logDecidedTrigger
import app.logging3.logInspecting
import app.logging3.logNoReaction
import app.reaction.ReactionSource
import app.reaction.reactionTag
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// -------------------------------------------------------------------------------------------------------------------
// Recording Analysis Source
// -------------------------------------------------------------------------------------------------------------------

private const val EMOJI = "🤖"

internal class RecordingAnalysisSource(
	private val config: ExamFlowEvent,
	private val recordingsAnalyzer: RecordingWindowChecker
) : ReactionSource {

	/**
	 * One FetchCertificateContinuation is created per source, and its filter function is passed by
	 * reference to every window check.
	 */
	private val filter = FetchCertificateContinuation()

	override fun analyze(
		p: AnalysisInput
	): Flow<AnalysisReaction> = with(p as ImageAnalysisEvent) {
		flow {
			logInspecting(EMOJI)
			val numberOfFaces = numberOfFaces

			// For example, 0 or 1 faces skip the analyzer entirely.
			if (numberOfFaces <= 1) {
				logNoReaction(EMOJI)
				// return@flow ends the block after this emit, so each collected flow emits exactly
				// one reaction.
				return@flow emit(NoViolation(dataHolder))
			}

			// True means enough frames within config.recordingWindow, counted up to this event's
			// time, pass the filter.
			val reaction = recordingsAnalyzer.hasEnoughMatchingFrames(
				filter::filter, config.recordingWindow, time
			)

			val event = if (reaction) {
				MultipleFaces(numberOfFaces, dataHolder).also {
					logDecidedTrigger(it, EMOJI)
				}
			} else {
				c_2.x("🛂|${reactionTag(this@RecordingAnalysisSource)}|$EMOJI| No reaction triggered for $p}")
				NoViolation(dataHolder)
			}

			emit(event)
		}
	}

}
