package extensions

import android.app.Activity
import android.content.Context
import android.media.AudioManager

/**
 * The media stream's volume as a share of its maximum, from 0 to 1 (no file declared it; the volume
 * check reads it on show and when the sound is heard).
 */
fun Activity.getCurrentVolume(): Float {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
}
