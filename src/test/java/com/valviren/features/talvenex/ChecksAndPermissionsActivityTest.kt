/*
 * Robolectric tests that launch ChecksAndPermissionsActivity and follow its checks graph through
 * the sound check, the camera permission request, the camera check, the microphone check and the
 * options menu. launch sets the music stream volume as a percentage of its maximum before the
 * activity starts, and the tests show this decides the first screen: at 100 the sound check is
 * passed and the camera permission request shows, at 20 the sound check stays. Small helpers read
 * the host's current destination and its last child fragment, click a view and idle the main
 * looper, or answer the camera request by calling onRequestPermissionsResult directly. The camera
 * test registers shadow cameras and restarts CameraX so that it finds them.
 */
package com.valviren.features.talvenex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.valviren.R
import com.valviren.features.talvenex.micpermission.RecordingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.StreamConfigurationMapBuilder
import preflight.PreflightChecksViewModel
import recording.SharedRecordingViewModel

@RunWith(RobolectricTestRunner::class)
class ChecksAndPermissionsActivityTest {

    @Before
    fun setUp() {
        // The shadow player plays any data source (the test sound is the app's own asset).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    /**
     * Integer arithmetic: with a maximum of 15, 20 percent gives 15 * 20 / 100 = 3 and 100 percent
     * gives 15. The flag 0 shows no volume UI. The volume is set before the activity is built, and
     * the idle afterwards runs whatever the start posted.
     */
    private fun launch(volumePercent: Int): ChecksAndPermissionsActivity {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volumePercent / 100, 0)
        val activity = Robolectric.buildActivity(ChecksAndPermissionsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun ChecksAndPermissionsActivity.host() =
        supportFragmentManager.findFragmentById(R.id.checks_nav_host_fragment) as NavHostFragment

    /**
     * The !! fails if the graph has no current destination yet.
     */
    private fun ChecksAndPermissionsActivity.currentDestination() = host().navController.currentDestination!!.id

    /**
     * The most recently added child fragment is taken as the one on screen; last() throws if there
     * is none.
     */
    private fun ChecksAndPermissionsActivity.shown(): Fragment = host().childFragmentManager.fragments.last()

    /** The checks opened on the microphone check with the microphone allowed: the activity and the check's view model. */
    private fun openTheMicrophoneCheck(): Pair<ChecksAndPermissionsActivity, PreflightChecksViewModel> {
        // The permission is granted before launch, so the check runs with the microphone already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = launch(volumePercent = 20)
        // Navigates straight to the recording screen, past the sound check that a 20 percent
        // launch stops on.
        activity.host().navController.navigate(R.id.recordingScreen)
        shadowOf(Looper.getMainLooper()).idle()
        // The view model is keyed to the shown fragment, not to the activity.
        return activity to ViewModelProvider(activity.shown())[PreflightChecksViewModel::class.java]
    }

    private fun ChecksAndPermissionsActivity.click(id: Int) {
        shown().requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the camera request; the screen it leads to is not drawn (no camera exists under Robolectric). */
    private fun ChecksAndPermissionsActivity.answerCameraRequest(granted: Boolean) {
        // The shadow activity records the last permission request; the assert requires that the
        // camera was the only permission asked for.
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // The shadow application is granted the permission only on a grant, so later permission
        // checks agree with the result passed in.
        if (granted) shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The activity's own result handling is called with the request's code, as the system
        // would call it.
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun aLoudEnoughSoundCheckMovesToTheCameraPermissionScreenAndAGrantToTheCameraCheck() {
        // At full volume the sound check is passed at start, so the activity opens on the camera
        // permission request.
        val activity = launch(volumePercent = 100)
        assertEquals(R.id.cameraPermissionRequest, activity.currentDestination())

        activity.click(R.id.btn_allow_camera)
        activity.answerCameraRequest(granted = true)
        assertEquals(R.id.sytarelCheckFragment, activity.currentDestination())
    }

    @Test
    fun withTheCameraAllowedTheSoundCheckGoesStraightToTheCameraCheckShowingThePreviewWhoseContinueEndsTheChecks() {
        // Both cameras must be registered before CameraX starts, because its provider reads the
        // cameras when it starts.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK)
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // CameraX starts on its own threads; once it has, the screen's bind runs on the main looper. The process-wide
        // provider that a test before may have left started (with its cameras) is shut down, so that it starts with these.
        ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get(10, TimeUnit.SECONDS).shutdownAsync().get(10, TimeUnit.SECONDS)
        // The second getInstance waits up to 10 seconds for a fresh provider, started with the two
        // cameras above, before the activity is launched.
        ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get(10, TimeUnit.SECONDS)
        val activity = launch(volumePercent = 100)
        // With the camera already allowed, the passed sound check goes straight to the camera
        // check.
        assertEquals(R.id.sytarelCheckFragment, activity.currentDestination())
        // isShown holds only if the preview and all of its ancestors are visible and attached.
        assertTrue(activity.shown().requireView().findViewById<View>(R.id.header_camera_preview)!!.isShown)

        activity.click(R.id.btn_continue)
        assertEquals(R.id.talveNexFlowCompleted, activity.currentDestination())
    }

    /** A camera of the device that Robolectric stands in for, as CameraX reads it. */
    private fun addCamera(id: String, facing: Int) {
        // The characteristics start out empty; each value is set through their shadow.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadow.set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder()
                // The HAL's formats: implementation-defined (preview), YUV and BLOB (JPEG).
                .addOutputSize(0x22, Size(1280, 720))
                .addOutputSize(0x22, Size(640, 480))
                .addOutputSize(0x22, Size(320, 240))
                .addOutputSize(ImageFormat.YUV_420_888, Size(1280, 720))
                .addOutputSize(ImageFormat.YUV_420_888, Size(640, 480))
                .addOutputSize(0x21, Size(1280, 720))
                .build(),
        )
        val cameraManager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        // CameraX sees the camera under this string id.
        shadowOf(cameraManager).addCamera(id, characteristics)
    }

    @Test
    fun aQuietPhoneStaysOnTheSoundCheckUntilTheSoundIsHeard() {
        val activity = launch(volumePercent = 20)
        // At 20 percent the activity stays on the sound check until the user says the sound was
        // heard.
        assertEquals(R.id.soundCheckFragment, activity.currentDestination())
        activity.click(R.id.btn_sound_heard)
        assertEquals(R.id.cameraPermissionRequest, activity.currentDestination())
    }

    @Test
    fun skippingFromTheSoundCheckDialogLeavesTheChecks() {
        val activity = launch(volumePercent = 20)
        // Each click idles the looper, so the dialog, and the screen after it, is on top before
        // the next click looks its button up.
        activity.click(R.id.btn_sound_not_heard)
        assertEquals(R.id.soundCheckConfirmationDialog, activity.currentDestination())
        activity.click(R.id.btn_panel_secondary)
        activity.click(R.id.btn_skip_checks)
        // Skipping finishes the activity rather than navigating elsewhere.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theOptionsMenuOpensTheHelpPageAndAsksBeforeLoggingOut() {
        val activity = launch(volumePercent = 20)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        fun menuEntry(id: Int): View {
            // Each call opens the menu again and searches the newest popup window, so every entry
            // comes from a freshly shown popup.
            activity.findViewById<View>(R.id.btn_options_menu)!!.performClick()
            return app.latestPopupWindow.contentView.findViewById(id)!!
        }

        menuEntry(R.id.tv_help).performClick()
        // nextStartedActivity takes the started intent; the !! fails if the help entry started
        // nothing.
        val help = shadowOf(activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals(activity.getString(R.string.help_page_url), help.dataString)

        menuEntry(R.id.tv_logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Logging out is not checked, only that the dialog tagged TAG_DIALOG_LOGOUT is added.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TAG_DIALOG_LOGOUT")!!.isAdded)
    }

    @Test
    fun aRefusedCameraWithoutRationaleOpensTheSettingsDialog() {
        // Full volume passes the sound check, so the camera permission request is shown.
        val activity = launch(volumePercent = 100)
        activity.click(R.id.btn_allow_camera)
        // The shadow activity is not told to show a rationale, so a denial takes the
        // settings-dialog path.
        activity.answerCameraRequest(granted = false)
        assertEquals(R.id.cameraPermissionSettingsDialog, activity.currentDestination())
    }

    @Test
    fun theMicrophoneCheckRecordsAClipThatTheActivityKeepsAndPlaysItBackOnFromAPause() {
        val (activity, check) = openTheMicrophoneCheck()

        val recording = activity.shown() as RecordingFragment
        // The player is kept before recording so that the same instance's position is compared
        // after the pause.
        val player = recording.mediaPlayer
        check.startRecording()
        // Recorded through the fragment's RecordingManager, which polls the amplitude until the stop.
        assertTrue(recording.jobState.value!!.isActive)
        check.stopRecording()
        assertTrue(recording.jobState.value!!.isCancelled)
        // The clip path is read from the activity-keyed SharedRecordingViewModel; the !! fails if
        // no path was set.
        val clip = ViewModelProvider(activity)[SharedRecordingViewModel::class.java].recordingPath.value!!
        assertTrue(clip.endsWith("microphone_check.m4a"))
        check.startPlaying()
        assertTrue(check.state.value.isPlaying)
        // Advancing the looper clock by 500 ms also advances the shadow player's position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        check.pause()
        val paused = player.currentPosition
        // The paused position comes from the looper clock, so it is at least the 500 ms just
        // played.
        assertTrue(paused >= 500)

        // Play after Pause goes on from the paused place (Stop is what starts the clip over).
        check.startPlaying()
        assertTrue(check.state.value.isPlaying)
        // A second startPlaying resumes from exactly the paused position.
        assertEquals(paused, player.currentPosition)
    }
}
