/*
 * Watches three-axis sensor readings and, after a run of strong shakes, opens the debug dashboard
 * from the home fragment. onSensorChanged measures total acceleration in g and ignores peaks that
 * come too close together. It counts the remaining peaks within a reset window and navigates on
 * every third counted shake. fragmentHolder must be set for anything to happen.
 */
package app.dashboard.home

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import logging.ErrorLogger
import androidx.navigation.fragment.findNavController
import com.valviren.features.dashboard.home.HomeFragment
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    /**
     * Not reset after navigation, so the sixth and ninth shakes in an unbroken run open the debug
     * dashboard again.
     */
    var shakeCount: Int = 0
    var lastShakeTimeMillis: Long = 0
    /**
     * Until this is set, every reading is ignored. Once set, it must return a HomeFragment or the
     * cast at navigation fails.
     */
    var fragmentHolder: (() -> Any)? = null

    companion object {
        private const val SHAKE_THRESHOLD = 2.7f
        private const val DEBOUNCE_SHAKE_TIME_MILLIS = 500
        private const val TIME_TO_RESET_SHAKE_COUNT_MILLIS = 3000
        private const val REQUIRED_SHAKE_TO_START = 3
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        ErrorLogger.log(
            "Accuracy changed for sensor $sensor and accuracy $accuracy",
            null,
            null,
        )
    }

    override fun onSensorChanged(
        event: SensorEvent,
    ) {
        if (fragmentHolder == null) {
            return
        }

        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        // Convert to g force
        val gX = x / SensorManager.GRAVITY_EARTH
        val gY = y / SensorManager.GRAVITY_EARTH
        val gZ = z / SensorManager.GRAVITY_EARTH

        // Calculate the acceleration vector value
        val gForce = sqrt((gX * gX + gY * gY + gZ * gZ).toDouble()).toFloat()

        // A device at rest reads about 1 g, so only sharp movements above 2.7 g count.
        if (gForce > SHAKE_THRESHOLD) {
            val now = System.currentTimeMillis()
            // A rejected peak leaves lastShakeTimeMillis unchanged, so of shakes at 0, 300 and 600
            // ms only the first and third are counted.
            if (lastShakeTimeMillis + DEBOUNCE_SHAKE_TIME_MILLIS > now) {
                // ignore shake events too close to each other
                return
            }

            // Because lastShakeTimeMillis starts at 0, the first shake always resets the count and
            // then increments it to 1.
            if (lastShakeTimeMillis + TIME_TO_RESET_SHAKE_COUNT_MILLIS < now) {
                // reset if too much time passed between two shakes
                shakeCount = 0
            }

            lastShakeTimeMillis = now
            shakeCount++

            if (shakeCount % REQUIRED_SHAKE_TO_START == 0) {
                // With shakes 600 ms apart, the count reaches 1, 2 and 3, and the third shake
                // triggers navigation, passing the current destination id.
                val fragment = fragmentHolder!!() as HomeFragment
                fragment.component.goToDebugDashboard(
                    fragment.findNavController(),
                    fragment.findNavController().currentDestination!!.id,
                )
            }
        }
    }
}
