/*
 * Turns one image-analysis event into a single proctoring verdict. When any head rotation reaches
 * its limit in settings, RecordingWindowChecker is asked whether enough frames accepted by the
 * GuidedTaskVisualData filter fall within the configured window. If so, a FaceOrientation is
 * emitted, and otherwise NoViolation. Rotations within all limits give NoViolation straight away.
 */
package app.feature.learning

import app.face.result.AnalysisInput
import app.face.result.FaceOrientation
import app.face.result.ImageAnalysisEvent
import app.face.result.NoViolation
import app.face.result.ProctorActionProvider
import app.feature.common.RecordingWindowChecker
import app.logging3.logDecidedTrigger
import app.logging3.logInspecting
import app.logging3.logNoReaction
import app.source.AudioObserver
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.math.abs

class ImageAnalysisReactionSource(
    val settings: FeatureGroupException,
    val recordingsAnalyzer: RecordingWindowChecker
) : AudioObserver {
  /**
   * Built from the same settings object that supplies the rotation limits.
   */
  val reactionFilter = GuidedTaskVisualData(settings)

  override fun observe(input: AnalysisInput): Flow<ProctorActionProvider> {
    // Any other AnalysisInput type throws ClassCastException here, before the flow is built.
    input as ImageAnalysisEvent
    // Each collection runs the check afresh and emits exactly one result.
    return flow {
      val xRotation = input.rotationX
      val yRotation = input.rotationY
      val zRotation = input.rotationZ
      val applicantIntelDataHolder = input.dataHolder
      logInspecting(this@ImageAnalysisReactionSource, input, "\uD83E\uDD16")
      // Written as !(abs < limit), so a rotation equal to its limit, or NaN, counts as out of
      // range; with limit 20, rotationX -25 gives 25 and triggers the window check.
      if (!(abs(xRotation) < settings.rotationXLimit) ||
          !(abs(yRotation) < settings.rotationYLimit) ||
          !(abs(zRotation) < settings.rotationZLimit)
      ) {
        // The window starts at the event's own time and spans settings.windowMillis.
        val xReaction = recordingsAnalyzer
            .hasEnoughMatchingFrames(
                isCandidateFrame = reactionFilter::filter,
                timeFrame = settings.windowMillis,
                startTime = input.time
            )
            .let {
              if (it) {
                FaceOrientation(xRotation, yRotation, zRotation, applicantIntelDataHolder).also { r ->
                  logDecidedTrigger(
                      this@ImageAnalysisReactionSource,
                      r,
                      input,
                      "\uD83E\uDD16"
                  )
                }
              } else NoViolation(applicantIntelDataHolder).also {
                c_2.x(
                    "\uD83D\uDEC2|${AudioObserver.keyOf(this@ImageAnalysisReactionSource)}|\uD83E\uDD16| No reaction triggered for $input}"
                )
              }
            }
        emit(xReaction)
      } else {
        logNoReaction(this@ImageAnalysisReactionSource, input, "\uD83E\uDD16")
        emit(NoViolation(applicantIntelDataHolder))
      }
    }
  }
}
