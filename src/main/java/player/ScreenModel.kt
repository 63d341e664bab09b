package player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * The speaking items' video player (in no file; written from the video overlay's calls and the held
 * `RecordingDisposable`'s release): media3's ExoPlayer on the item's downloaded video, shown in a PlayerView without
 * controls; play starts the video from its start, and its end is told to the playback-ended listeners.
 */
class ScreenModel(context: Context, videoFilePath: String) {
    private val player = ExoPlayer.Builder(context).build().apply {
        setMediaItem(MediaItem.fromUri(videoFilePath))
        prepare()
    }

    fun createPlayerView(context: Context) = PlayerView(context).also {
        it.useController = false
        it.player = player
    }

    fun play() {
        player.seekTo(0)
        player.play()
    }

    fun pause() = player.pause()

    fun addPlaybackEndedListener(onEnded: () -> Unit): Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) onEnded()
        }
    }.also(player::addListener)

    fun removePlaybackEndedListener(listener: Player.Listener) = player.removeListener(listener)

    fun release() = player.release()
}
