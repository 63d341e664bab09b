package app.recording

import android.util.Range
import androidx.camera.view.v_2

/**
 * [CameraConfig] is a wrapper around unique per-camera settings needed for CameraX
 * @param qualitySelector used for specific VideoCapture quality setting for a specific camera
 * @param frameRateRange helper for specific frame per second setting for a specific camera
 *     should be used carefully, to ensure frame rate and quality settings are synced for performance
 */
data class CameraConfig(
  val frameRateRange: Range<Int>,
  val qualitySelector: v_2
)
