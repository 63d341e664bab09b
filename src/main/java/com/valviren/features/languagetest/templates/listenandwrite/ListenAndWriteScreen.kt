package com.valviren.features.languagetest.templates.listenandwrite

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.ui4.observeLifecycleEvent
import app.ui.components.formatDuration
import app.writing.session.ExamItemBase
import app.events3.EventSink
import app.writing.session.ViewModelWithActions
import app.writing.session.WritingTaskData
import app.writing.session.WritingViewModel
import com.valviren.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The listen-and-write item's screen (written from its fragment's call; no file declared it): the item's
 * instruction, its audio, played while plays are left (each play reported, a failed one too), the answer typed
 * (with its word count) and handed in; the item's time limit counts down and hands in what is typed when it ends, standing
 * while [backFragmentState] (the template's tracker, which the first commit's screen takes) says something shows over it.
 */
@Composable
fun ListenAndWriteScreen(state: ExamItemBase, viewModel: ViewModelWithActions = viewModel<WritingViewModel>(), backFragmentState: StateFlow<Boolean> = MutableStateFlow(false)) {
    val data = state as? WritingTaskData ?: return
    val context = LocalContext.current
    val submitting by viewModel.isSubmitting.collectAsState()
    var playsLeft by rememberSaveable { mutableIntStateOf(data.playAttempts) }
    var secondsLeft by rememberSaveable { mutableIntStateOf(data.timeLimit) }
    var player by remember { mutableStateOf<ExoPlayer?>(null) }
    // A play runs till the audio's end or the app's leaving; Play meanwhile does nothing (the compiled play action acts only when idle).
    var playing by remember { mutableStateOf(false) }
    DisposableEffect(Unit) { onDispose { player?.release() } }
    // The app left, the audio stops (as the compiled player controls' stop observer does).
    observeLifecycleEvent { _, event -> if (event == Lifecycle.Event.ON_STOP) { player?.pause(); playing = false } }
    val covered by backFragmentState.collectAsState()
    LaunchedEffect(covered) {
        while (!covered && secondsLeft > 0) {
            delay(1000)
            secondsLeft--
            if (secondsLeft == 0) viewModel.onTimeout()
        }
    }
    Column {
        Text(text = data.instructionTitle)
        data.instructionsLabel?.let { Text(text = it) }
        data.instructions?.forEach { Text(text = it) }
        Text(text = formatDuration(secondsLeft))
        if (playsLeft > 0) {
            Button(onClick = {
                if (playing) return@Button
                playing = true
                playsLeft--
                viewModel.submitDictation()
                val audio = player ?: ExoPlayer.Builder(context).build().also {
                    it.addListener(object : Player.Listener {
                        override fun onPlayerError(error: PlaybackException) = viewModel.submitAudioError(error)
                        override fun onPlaybackStateChanged(state: Int) { if (state == Player.STATE_ENDED) playing = false }
                    })
                    it.setMediaItem(MediaItem.fromUri(data.audioFilePath))
                    player = it
                }
                audio.seekTo(0)
                audio.prepare()
                audio.play()
            }) {
                Text(text = stringResource(R.string.listen_and_write_play))
            }
        }
        TextField(value = data.inputText, onValueChange = viewModel::updateInputText, enabled = !submitting)
        Text(text = stringResource(R.string.listen_and_write_words, data.wordCount))
        // Submit reports the time used and the words first, as the compiled advance (TimerTickAction's kind 1) does; the
        // sandbox's view model reports nothing.
        Button(onClick = { (viewModel as? EventSink)?.trackItemRange(data.timeLimit - secondsLeft, data.wordCount); viewModel.submitAnswer() }, enabled = !submitting) {
            Text(text = stringResource(R.string.listen_and_write_submit))
        }
    }
}
