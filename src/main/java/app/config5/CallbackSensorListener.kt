package app.config5

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * A sensor listener that hands each sensor event to [onEvent] (no file declared it; TiltTracker
 * registers its tilt and rotation listeners as these). Accuracy changes are not used.
 */
class CallbackSensorListener(private val onEvent: (SensorEvent) -> Unit) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) = onEvent(event)

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
