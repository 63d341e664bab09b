/*
 * Shows a rounded player view with an instruction layer and a play or replay button, and each tap
 * spends one play attempt. Two local flags, first play and playing, pick which layers show and are
 * reported to onSpeakingItemAction whenever either changes. A lifecycle pause and the player's end
 * callback both clear the playing flag, which brings the controls back. Once no attempts remain
 * and nothing is playing, a translucent white layer covers the player.
 */
package app.videooverlay

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import app.ui4.observeLifecycleEvent
import com.valviren.R
import player.ScreenModel

@Composable
internal fun VideoPlayerOverlay(
    modifier: Modifier = Modifier,
    model: ScreenModel,
    videoPlayAttemptsAvailable: MutableState<Int>,
    overlayData: VideoPlayerOverlayData? = null,
    onSpeakingItemAction: (Action) -> Unit,
) {
    // Kept through configuration changes and saved state, so a recreated screen still shows replay
    // rather than play. isPlaying is only remembered, so it restarts as false.
    val isFirstPlay = rememberSaveable { mutableStateOf(true) }
    val isPlaying = remember { mutableStateOf(false) }

    // Also runs on first composition with (true, false). It restarts whenever either key changes,
    // so the caller hears each new pair.
    LaunchedEffect(isFirstPlay.value, isPlaying.value) {
        onSpeakingItemAction(Action.VideoPlaybackChanged(isFirstPlay.value, isPlaying.value))
    }

    val interactionSource = remember { MutableInteractionSource() }
    val showDisabledOverlay = remember {
        // Recomputed only when the count or the playing flag changes. For example, right after the
        // last tap the count is 0 but isPlaying is true, so the dimming waits until playback ends
        // or the screen pauses.
        derivedStateOf { videoPlayAttemptsAvailable.value == 0 && !isPlaying.value }
    }

    // On ON_PAUSE the player is paused and the flag is cleared, so the controls reappear on
    // return. The spent attempt is not given back.
    observeLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            model.pause()
            isPlaying.value = false
        }
    }

    // Keyed on Unit, so the listener is added once for this composition and removed on dispose.
    // When playback ends it restores the controls and reports VideoEnded.
    DisposableEffect(Unit) {
        val listener = model.addPlaybackEndedListener {
            isPlaying.value = false
            onSpeakingItemAction(Action.VideoEnded)
        }
        onDispose { model.removePlaybackEndedListener(listener) }
    }

    Box(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .heightIn(max = 240.dp)
            .zIndex(1f),
        contentAlignment = Alignment.Center,
    ) {
        // The factory builds the player view once. With no update block, recompositions keep that
        // same view.
        AndroidView(
            factory = { context -> model.createPlayerView(context) },
            modifier = Modifier.clip(RoundedCornerShape(20.dp)),
        )

        if (!isPlaying.value) {
            // video instructions
            if (overlayData != null) {
                // Purple before the first play and 70% purple while replays remain. It turns
                // transparent once attempts reach 0, where the white disabled layer takes over.
                // This layer only draws when overlayData is non-null.
                val backgroundColor = if (isFirstPlay.value) {
                    colorResource(R.color.brand_purple)
                } else if (!isFirstPlay.value && videoPlayAttemptsAvailable.value != 0) {
                    colorResource(R.color.brand_purple).copy(alpha = 0.7f)
                } else {
                    Color.Transparent
                }
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(20.dp))
                        .background(backgroundColor)
                ) {
                    // Shows the watch prompt until the first tap and the prepare prompt after it,
                    // both taken from string resources.
                    Text(
                        text = if (isFirstPlay.value) {
                            stringResource(R.string.watch_the_video)
                        } else {
                            stringResource(R.string.prepare_your_answer)
                        },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 20.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineLarge,
                    )
                }
            }

            // The icon is play before the first tap and replay after, with no ripple because
            // indication is null. Taps are disabled at 0 attempts. Each tap decrements the count,
            // ends the first play, sets playing, starts the model and reports VideoStarted. With 2
            // attempts, the first tap leaves 1 and a replay leaves 0, after which the button stays
            // inert.
            Image(
                painter = if (isFirstPlay.value) {
                    painterResource(R.drawable.ic_btn_play)
                } else {
                    painterResource(R.drawable.ic_btn_replay)
                },
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = videoPlayAttemptsAvailable.value != 0,
                        onClick = {
                            videoPlayAttemptsAvailable.value = videoPlayAttemptsAvailable.value - 1
                            isFirstPlay.value = false
                            isPlaying.value = true
                            model.play()
                            onSpeakingItemAction(Action.VideoStarted)
                        },
                    ),
            )
        }

        // dims the video while showDisabledOverlay is set
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(20.dp))
                .background(if (showDisabledOverlay.value) Color.White.copy(alpha = 0.5f) else Color.Transparent)
        )
    }
}
