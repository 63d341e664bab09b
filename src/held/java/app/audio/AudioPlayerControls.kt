/*
 * Composable that registers an event observer for an AudioPlayerState and draws a playback button
 * from the state's current player status, with a remembered play/pause callback.
 */
package app.audio

import app.di2.DefinitionLambda
import app.navigation.NavigationHelper
import app.videooverlay.ContentRenderer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import e1.l_2

@Composable
fun ShowPlayerControls(modifier: l_2, audioPlayerState: AudioPlayerState) {
    // Keyed on the state object, so this observer and the callback below are rebuilt only when a
    // different AudioPlayerState is passed in.
    val observer = remember(audioPlayerState) { DefinitionLambda(audioPlayerState,4) }

    ContentRenderer.ObserveEvents(null, observer)

    val playStatus = audioPlayerState.playerStatus
    val isPlaying = playStatus.value
    val onPlayPause = remember(audioPlayerState) { ExamFlowEvent(audioPlayerState,0)}

    NavigationHelper.PlaybackStatusButton(isPlaying,modifier, onPlayPause)
}
