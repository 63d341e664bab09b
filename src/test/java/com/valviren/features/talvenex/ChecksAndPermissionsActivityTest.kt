package com.valviren.features.talvenex

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.valviren.R
import io.branch.referral.Branch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class ChecksAndPermissionsActivityTest {

    @Before
    fun setUp() {
        // The shadow player plays any data source (the test sound is the app's own asset).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // The link client's session starts with MainActivity; left to start on this activity, its
        // install-referrer lookup reaches app-store clients that are not on the class path.
        Branch.expectDelayedSessionInitialization(true)
    }

    private fun launch(volumePercent: Int): ChecksAndPermissionsActivity {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumePercent / 100, 0)
        val activity = Robolectric.buildActivity(ChecksAndPermissionsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun ChecksAndPermissionsActivity.host() =
        supportFragmentManager.findFragmentById(R.id.checks_nav_host_fragment) as NavHostFragment

    private fun ChecksAndPermissionsActivity.currentDestination() = host().navController.currentDestination!!.id

    private fun ChecksAndPermissionsActivity.shown(): Fragment = host().childFragmentManager.fragments.last()

    private fun ChecksAndPermissionsActivity.click(id: Int) {
        shown().requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the camera request; the screen it leads to is not drawn (no camera exists under Robolectric). */
    private fun ChecksAndPermissionsActivity.answerCameraRequest(granted: Boolean) {
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        if (granted) shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun aLoudEnoughSoundCheckMovesToTheCameraPermissionScreenAndAGrantToTheCameraCheck() {
        val activity = launch(volumePercent = 100)
        assertEquals(R.id.cameraPermissionRequest, activity.currentDestination())

        activity.click(R.id.btn_allow_camera)
        activity.answerCameraRequest(granted = true)
        assertEquals(R.id.sytarelCheckFragment, activity.currentDestination())
    }

    @Test
    fun aQuietPhoneStaysOnTheSoundCheckUntilTheSoundIsHeard() {
        val activity = launch(volumePercent = 20)
        assertEquals(R.id.soundCheckFragment, activity.currentDestination())
        activity.click(R.id.btn_sound_heard)
        assertEquals(R.id.cameraPermissionRequest, activity.currentDestination())
    }

    @Test
    fun skippingFromTheSoundCheckDialogLeavesTheChecks() {
        val activity = launch(volumePercent = 20)
        activity.click(R.id.btn_sound_not_heard)
        assertEquals(R.id.soundCheckConfirmationDialog, activity.currentDestination())
        activity.click(R.id.btn_panel_secondary)
        activity.click(R.id.btn_skip_checks)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRefusedCameraWithoutRationaleOpensTheSettingsDialog() {
        val activity = launch(volumePercent = 100)
        activity.click(R.id.btn_allow_camera)
        activity.answerCameraRequest(granted = false)
        assertEquals(R.id.cameraPermissionSettingsDialog, activity.currentDestination())
    }
}
