/*
 * Holds the one default camera setting: a fixed 30 to 30 frame rate range paired with a quality
 * selector.
 */
package app.recording

import android.util.Range
import androidx.camera.video.Quality
import androidx.camera.view.v_2
import b0.c_2

object CameraConfigs {
  val DEFAULT: CameraConfig = CameraConfig(
    Range.create(30, 30),
    v_2.i(Quality.b, c_2(Quality.b, 1)))
}
