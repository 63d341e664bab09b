/*
 * Turns raw sensor events into tilt-tracker updates. Used as a function, it routes type 0 to the
 * gravity handler and every other type to the rotation handler. Before tracking, the gravity
 * handler keeps a rolling history of absolute tilts to decide when the device is steady enough to
 * move from idle to calibrating, and it throttles analytics meanwhile. During tracking it emits
 * signed tilt on actionEvents. The rotation handler stores the first rotation sample as a
 * reference and emits each later heading on feedbackEvents.
 */
package app.config5

import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.opengl.Matrix
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import tiltmodel.StartingStage as IdleStage
import tiltmodel.CalibratedStage as CalibratingStage
import tiltmodel.TrackingStage
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.sign

class SensorListener(
    private val type: Int,
    private val state: TiltTracker
) : KoinComponent, (SensorEvent) -> Unit {

    override fun invoke(event: SensorEvent) {
        when (type) {
            0 -> state.onGravity(event)
            else -> state.onRotation(event)
        }
    }

    private fun TiltTracker.onGravity(event: SensorEvent) {
        val y = event.values[1]
        // z only supplies the sign of the tilt below. For example, y = 0 with z > 0 gives -90, y =
        // GRAVITY_EARTH gives 0, and z = 0 gives 0.
        val z = event.values[2]

        // tilt in degrees from the gravity component on the y axis, signed by the z axis
        val tilt = -(1 - y / SensorManager.GRAVITY_EARTH) * 90 * z.sign

        val stage = state.value.phase
        when (stage) {
            is IdleStage, is CalibratingStage -> {
                // record last N values to check stability
                history.removeAt(0)
                // Removing before adding keeps the window a fixed size. history must therefore be
                // non-empty before the first sample. Storing absolute values stops opposite tilts
                // from cancelling out.
                history.add(tilt.absoluteValue)

                val avgSensorTilt = history.average()
                // Example with three samples: 2, 4 and 6 average to 4, which is in range. A single
                // 20 among two zeros averages about 6.7, which is not.
                val isInCalibratedRange = avgSensorTilt < 5.0

                val timestamp = System.currentTimeMillis()
                // Throttles the analytics log to at most one event per
                // timeoutMillis, while tilt is still evaluated on every
                // sample.
                if (timestamp - lastEventMillis >= timeoutMillis) {
                    lastEventMillis = timestamp

                    // Launched in GlobalScope so the sensor callback never waits on analytics.
                    GlobalScope.launch {
                        get<AnalyticsRepository>().logAnalytic(
                            analyticName = "DBG_CALIBRATION_TILT",
                            analytic = CalibrationTiltData(this@onGravity, avgSensorTilt, isInCalibratedRange)
                        )
                    }
                }

                when (stage) {
                    // Idle advances only once the average drops below 5 degrees. Calibrating never
                    // moves back; leaving the range only logs an exception.
                    IdleStage -> if (isInCalibratedRange) {
                        setPhase(CalibratingStage)
                    }

                    CalibratingStage -> if (!isInCalibratedRange) {
                        logger.logException(Throwable("Invalid tilt detected between calibrated and tracking"))
                    }

                    else -> Unit
                }
            }

            is TrackingStage -> {
                // History is not updated while tracking.
                actionEvents.tryEmit(tilt.toDouble())
            }

            else -> error("Invalid stage for gravity listener: $stage")
        }
    }

    private fun TiltTracker.onRotation(event: SensorEvent) {
        // Processing continues only when lacksRotationSensor() is true or the phase is
        // TrackingStage.
        if (!lacksRotationSensor() && state.value.phase !is TrackingStage) return

        // rm is overwritten on every event and then multiplied in place, so it holds no state
        // between samples.
        val rm = rotationMatrix
        SensorManager.getRotationMatrixFromVector(rm, event.values)

        // the first sample is stored inverted as reference, later samples are taken relative to it
        val grm = gravity
        if (grm == null) {
            // The first sample only stores the inverted reference and emits nothing.
            gravity = FloatArray(16).also { Matrix.invertM(it, 0, rm, 0) }
        } else {
            // Multiplying by the inverted reference makes the orientation relative to the first
            // sample.
            Matrix.multiplyMM(rm, 0, rm, 0, grm, 0)

            val rot = FloatArray(3).also { SensorManager.getOrientation(rm, it) }

            // roll in -PI..PI, converted to degrees in 0..360
            val heading = if (rot[2] < 0f) {
                -rot[2] * 180 / PI
            } else {
                // Example: rot[2] = -PI/2 gives 90, and PI/2 gives 270. A value of 0 gives 360,
                // not 0.
                360 - rot[2] * 180 / PI
            }

            // The latest heading is also kept in pendingAngle alongside the emission.
            pendingAngle = heading
            feedbackEvents.tryEmit(heading)
        }
    }
}
