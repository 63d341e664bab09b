package com.valviren.tellano

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import app.config5.TiltTracker
import kotlin.math.cos
import kotlinx.coroutines.runBlocking
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import tiltmodel.PhaseChange
import tiltmodel.TrackingStage
import tracker.TrackerConfig
import trackingstate.TooFast

/**
 * The room scan's tilt tracker, built as the scan's view model definition builds it, fed by the device's sensors
 * (Robolectric's sensor manager): held level it calibrates, and turning the phone then moves its progress on.
 */
@RunWith(RobolectricTestRunner::class)
class TiltTrackerTest {
    private val manager = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY).also { shadowOf(manager).addSensor(it) }
    private val rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR).also { shadowOf(manager).addSensor(it) }
    private val tracker = TiltTracker(TrackerConfig.DEFAULT, GlobalContext.get().get())

    @After
    fun stop() = tracker.stopListening()

    private fun send(sensor: Sensor, vararg values: Float) {
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The phone turned by [degrees] about its vertical axis (a game rotation vector). */
    private fun turn(degrees: Double) = send(rotation, 0f, sin(Math.toRadians(degrees) / 2).toFloat(), 0f, cos(Math.toRadians(degrees) / 2).toFloat())

    /** Held level until calibrated, then tracking from the phone's heading now. */
    private fun calibrateAndTrack() {
        tracker.sensors.loadSensors()
        tracker.startCalibration()
        repeat(29) { send(gravity, 0f, SensorManager.GRAVITY_EARTH, 0f) }
        assertFalse(tracker.stateFlow.value.isCalibrated)
        send(gravity, 0f, SensorManager.GRAVITY_EARTH, 0f)
        assertTrue(tracker.stateFlow.value.isCalibrated)
        tracker.startTracking()
        shadowOf(Looper.getMainLooper()).idle()
        send(gravity, 0f, SensorManager.GRAVITY_EARTH, 0f)
        turn(0.0)
    }

    @Test
    fun heldLevelItCalibratesAndATurnMovesTheProgressOn() {
        calibrateAndTrack()
        turn(-30.0)
        val state = tracker.stateFlow.value
        assertEquals(TrackingStage, state.phase)
        assertEquals(30.0 / 360, state.scan.config.progress, 0.01)
    }

    @Test
    fun aTurnTooFastEndsTheTracking() {
        calibrateAndTrack()
        // Half a turn within about half a second (the tracker weighs its samples twice a second, on the clock).
        Thread.sleep(600)
        turn(-170.0)
        assertEquals(PhaseChange(TooFast), tracker.stateFlow.value.phase)
        assertTrue(shadowOf(manager).listeners.isEmpty())
        // A retry stops the tracker first, which lets it calibrate again.
        runBlocking { tracker.stop() }
        calibrateAndTrack()
    }
}
