/*
 * Marks the flow started, saves the start time, then fetches a batch for the flow type. On success
 * it emits a journey start unless recording is already active, sends sensor availability as
 * extras, and logs an error when the gravity or game rotation vector sensor is missing; a failed
 * fetch is reported.
 */
package app.sytarel.ui

import android.hardware.Sensor
import kotlinx.datetime.Clock

internal suspend fun TellaNoViewModel.startScanCoroutine() {
  preferences.save(true, "is_flow_started")

  val nowUtc = Clock.System.now().toEpochMilliseconds()
  preferences.save(nowUtc, "journey_start_time")
  recordingRepository
      .fetchBatch(flowType)
      .onSuccess {
        if (!recordingActive.value) {
          settingsRepository.emitJourneyStart()
        }
        val registry = tracker.registry()
        val sensorMgr = registry.sensorManager
        // Sorting by type makes the joined strings list sensors in a stable order.
        val available = sensorMgr.getSensorList(Sensor.TYPE_ALL).sortedBy { it.type }
        val gravityOk = sensorMgr.getDefaultSensor(Sensor.TYPE_GRAVITY) != null
        val rotationOk = sensorMgr.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR) != null
        // Both joined lists are cut to 100 characters, so a 250-character list keeps its first
        // 100; the error message below uses the full lists.
        val sensorInfo =
            mapOf(
                "is_gravity_available" to gravityOk,
                "is_rotation_vector_available" to rotationOk,
                "available_sensors_count" to available.size,
                "available_sensors" to available.joinToString(",") { it.stringType }.take(100),
                "available_sensors_names" to
                    available.joinToString(",") { it.name }.take(100),
            )

        if (!gravityOk || !rotationOk) {
          val msg =
              "Gravity: $gravityOk or Rotation Vector: $rotationOk sensor not available; Available_sensors: " +
                  available.joinToString(",") { it.stringType } +
                  ", Available_sensors_names: " +
                  available.joinToString(",") { it.name }
          registry.logger.logError(null, Throwable(msg))
        }

        settingsRepository.emitJourneyWithExtras(sensorInfo)
      }
      .onFailure { error -> errorReporter.report(Throwable("Failed to start room scan", error)) }
}
