package app.sytarel.warning

/**
 * A SytarelWarning that carries the AudioActivity type for the banner.
 */
data class DisplayAudioBanner(val type: AudioActivity) : SytarelWarning()
