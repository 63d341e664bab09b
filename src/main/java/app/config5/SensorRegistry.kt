package app.config5

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.core.model.CrashReportingProvider

class SensorRegistry(
    context: Context,
    val CrashReportingProvider: CrashReportingProvider
) {
    /**
     * Throws ClassCastException if the service lookup returns null.
     */
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Both sensors start null and stay null unless assigned elsewhere.
     */
    var tiltSensor: Sensor? = null
    var rotationSensor: Sensor? = null

    /** Looks up the device's gravity (tilt) and game rotation vector (rotation) sensors; null where it has none. */
    fun loadSensors() {
        tiltSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)
    }
}
