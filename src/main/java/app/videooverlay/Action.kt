package app.videooverlay

/** What the video overlay tells the speaking item (in no file; written from the overlay's calls). */
sealed class Action {
    data class VideoPlaybackChanged(val isFirstPlay: Boolean, val isPlaying: Boolean) : Action()
    object VideoStarted : Action()
    object VideoEnded : Action()
}
