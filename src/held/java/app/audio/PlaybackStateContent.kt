/*
 * Draws the Ready, Playing and Stopped playback states inside AnimatedContent, so a change of
 * state animates between their layouts, each wrapped in a tappable column whose handler plays only
 * from Stopped. Ready and Stopped show an icon with a label and Playing shows the remaining time;
 * Stopped shows a not-allowed message instead while isPlaybackBlocked is true. Two NavGraphBuilder
 * helpers register composable routes: one hands fixed screen arguments to a content lambda, the
 * other shows SectionScreen.
 */
package app.audio

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.common.PlaybackIcon
import app.common.PlaybackLabel
import app.listening.R
import app.screens.ScreenArguments
import app.section.SectionState
import app.section.ui.SectionScreen

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun PlaybackStateContent(
    state: PlaybackState,
    onPlay: () -> Unit,
    isPlaybackBlocked: State<Boolean>
) {
    // Targets are compared by equality, so each new remainingPlayTime inside a Playing data class
    // counts as a new state and runs a transition.
    AnimatedContent(targetState = state) { targetState ->
        // Tapping the content starts playback from the stopped state while playback is allowed
        val onClick = remember(targetState, onPlay, isPlaybackBlocked) {
            {
                // The blocked flag is read at tap time rather than captured, so a tap sees its
                // latest value even though remember is keyed on the State object itself.
                if (targetState is Stopped && !isPlaybackBlocked.value) {
                    onPlay()
                }
            }
        }
        Column(
            modifier = Modifier.clickable(onClick = onClick),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (targetState) {
                is Ready -> {
                    PlaybackIcon(Modifier.alpha(1f))
                    PlaybackLabel(targetState.label, Modifier.padding(top = 10.dp))
                }
                is Playing -> {
                    Text(
                        text = targetState.remainingPlayTime,
                        modifier = Modifier.padding(20.dp),
                        style = MaterialTheme.typography.body2
                    )
                }
                is Stopped -> {
                    // Reading the flag during composition means a change to it recomposes and
                    // swaps between the message and the icon.
                    if (isPlaybackBlocked.value) {
                        // Modifier order matters here: the outer padding leaves a margin, the
                        // circle background fills what remains, and the inner padding insets the
                        // text inside the pill.
                        Text(
                            text = stringResource(R.string.listening_playback_not_allowed_text),
                            modifier = Modifier
                                .padding(20.dp)
                                .background(colorResource(R.color.brand_purple), CircleShape)
                                .padding(horizontal = 58.dp, vertical = 20.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.h5
                        )
                    } else {
                        // Dimmed to 0.75 alpha, where Ready uses full alpha.
                        PlaybackIcon(Modifier.alpha(0.75f))
                        PlaybackLabel(targetState.label, Modifier.padding(top = 10.dp))
                    }
                }
            }
        }
    }
}

internal fun NavGraphBuilder.screenDestination(
    route: String,
    arguments: ScreenArguments,
    content: @Composable (ScreenArguments) -> Unit
) {
    // The same arguments object, fixed when the graph is built, is passed on every visit to this
    // route.
    composable(route) {
        content(arguments)
    }
}

internal fun NavGraphBuilder.sectionDestination(
    route: String,
    state: SectionState,
    navController: NavHostController
) {
    composable(route) {
        SectionScreen(state, navController)
    }
}
