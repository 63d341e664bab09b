/*
 * Turns each (azimuth, tilt) pair from TiltTracker's combined sensor flow into feedback or into an
 * action that ends tracking. The class builds a suspend lambda by hand: invoke creates a fresh
 * instance holding the pair and runs invokeSuspend at once. Every pair shifts the tracker's angle
 * window and updates progress. The remaining checks run at most once per 500 ms and read and write
 * the tracker's segment index, timestamps and last angle. A dispatched action, or reaching the
 * last target angle, stops the sensor listeners.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.config5

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tracker.AlertAction
import tracker.TrackerProgress as AlertConfig
import tiltmodel.IdleStage
import trackingstate.WrongDirectionDown as LEFT
import trackingstate.WrongDirectionUp as RIGHT
import trackingstate.TooFast as STOP
import trackingstate.TooSlow as TIMEOUT
import trackingstate.WrongDirectionLeft as WrongWayStage

internal class TiltUpdateLambda(val tracker: TiltTracker, continuation: Continuation<Any?>?) :
  SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
  var pair: Pair<Double, Double>? = null

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    // Each call gets its own instance, so the pair stored here belongs to one sample only.
    return TiltUpdateLambda(tracker, completion as Continuation<Any?>).apply {
      pair = value as Pair<Double, Double>
    }
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    (create(p1 as Pair<*, *>, p2 as Continuation<*>) as TiltUpdateLambda).invokeSuspend(Result.success(Unit))
    return Unit
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // Rethrows if the continuation was resumed with a failure.
    result.getOrThrow()
    val (azimuth, tilt) = pair!!

    val segmentIndex2 = tracker.segmentIndex
    val targetAngles = tracker.targetAngles
    // Example: at segment 0 a tilt of 350 becomes -10, so a small drift below 0 is not read as
    // nearly 360. At segment 3 (size minus 2) a tilt of 10 becomes 370, so it can pass the 360
    // target.
    val normalizedTilt = when {
      segmentIndex2 == 0 && tilt > 180.0 -> tilt - 360
      segmentIndex2 == targetAngles.size - 2 && tilt < 180.0 -> tilt + 360
      else -> tilt
    }

    run {
      // Example: an azimuth of 10 gives 0.5.
      val leftRightTilt = (azimuth / 20.0).toDouble()
      tracker.angleWindow.apply {
        removeAt(0)
        add(leftRightTilt)
      }

      val sum = tracker.angleWindow.sum()
      // This is the sum of the window's 120 entries, not their mean. A single sample with azimuth
      // 11 already pushes the sum past 0.5.
      val leftRightTiltAverage = sum
      if (abs(leftRightTiltAverage) > 0.5) {
        tracker.dispatchAction(if (leftRightTiltAverage > 0) RIGHT else LEFT)
      } else {
        // Progress is the tilt clamped to 0..360 and divided by 360. Example: a tilt of 90 gives
        // 0.25.
        tracker.updateFeedback(config = AlertConfig(min(max((0.0).toDouble(), normalizedTilt), 360.0) / 360.0, leftRightTilt))

        val now = System.currentTimeMillis()
        val elapsed = now - tracker.lastSampleMillis
        // Progress above still updates on every sample; everything below is throttled.
        if (elapsed < 500) {
          // Skip if the time since the last sample is less than 500ms
          return@run
        }

        tracker.lastSampleMillis = now
        val totalElapsed = (now - tracker.startMillis) / 1000.0

        if (totalElapsed > 30) {
          tracker.dispatchAction(TIMEOUT)
          return@run
        }

        val actions = mutableListOf<AlertAction>()

        if (leftRightTilt.absoluteValue >= 1) {
          tracker.dispatchAction(if (leftRightTilt > 0) RIGHT else LEFT)
          return@run
        } else if (leftRightTilt.absoluteValue >= 0.5) {
          actions.add(AlertAction.ADJUST_TILT)
        }

        // Speed is in degrees per second. Example: 30 degrees in 500 ms gives 60, which adds
        // TOO_FAST.
        val velocity = (normalizedTilt - tracker.lastAngle) / (elapsed / 1000.0)

        if (velocity > 90) {
          tracker.dispatchAction(STOP)
          return@run
        } else if (velocity > 45) {
          actions.add(AlertAction.TOO_FAST)
        } else if (velocity < 15) {
          val currentTimeMillis = System.currentTimeMillis()
          val lastRetryMillis = tracker.lastRetryMillis
          val retryIntervalMillis = tracker.retryIntervalMillis

          // Check if enough time has passed since the last retry
          if (currentTimeMillis - lastRetryMillis >= retryIntervalMillis) {
            tracker.lastRetryMillis = currentTimeMillis
            GlobalScope.launch {
              TooSlowHintLogger(tracker, tilt, normalizedTilt, velocity).log()
            }
          }
          actions.add(AlertAction.TOO_SLOW)
        }

        val segmentIndex = tracker.segmentIndex

        // Example: with a target of 90 and a tilt of 55 the difference is 35, which ends tracking
        // as WrongWayStage.
        val tiltDiff = targetAngles[segmentIndex].toDouble() - normalizedTilt
        if (tiltDiff > 30) {
          tracker.dispatchAction(WrongWayStage)
          return@run
        } else if (tiltDiff > 10) {
          actions.add(AlertAction.WRONG_DIRECTION)
        }

        val toAngle = targetAngles[tracker.segmentIndex + 1].toDouble()
        val lastAngle = tracker.lastAngle
        // A step counts only when the tilt crosses the next target angle, moving upward, between
        // two throttled samples.
        if (lastAngle < toAngle && normalizedTilt > toAngle) {
          val stepElapsed = now - tracker.lastStepMillis
          if (stepElapsed <= 1.0) {
            tracker.dispatchAction(STOP)
            return@run
          }

          tracker.segmentIndex += 1
          tracker.lastStepMillis = now

          if (tracker.segmentIndex == targetAngles.lastIndex) {
            tracker.setPhase(IdleStage)
            tracker.stopListening()
          }
        }

        tracker.lastAngle = normalizedTilt

        if (totalElapsed > 3) {
          // The action with the lowest ordinal wins. With no actions, NONE is shown. During the
          // first 3 seconds GRACE_PERIOD is shown instead.
          val primaryAlert = actions
            .minByOrNull { it.ordinal }
            ?: AlertAction.NONE
          tracker.updateFeedback(action = primaryAlert)
        } else {
          tracker.updateFeedback(action = AlertAction.GRACE_PERIOD)
        }
      }
    }

    return Unit
  }
}
