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
}
