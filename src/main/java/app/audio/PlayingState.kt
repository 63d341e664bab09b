/*
 * Playing state holding the remaining play time as display-ready text.
 */
package app.audio

internal data class Playing(
        val remainingPlayTime: String
) : PlaybackState()
