/*
 * Draws a pill-shaped countdown: a circular indicator that fills as time runs out, next to the
 * remaining time as text. The remaining count lives in saveable state. Each change is copied into
 * the caller's state and reported through onTimeChanged. A ticker coroutine lowers it once a
 * second, and a lifecycle observer pauses that ticker.
 */
package app.videooverlay

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.R
import kotlinx.coroutines.delay
import theme.appThemeLocal
import timeformat.formatTime

@Composable
fun timeSlider(
    modifier: Modifier,
    state: MutableState<Int>,
    duration: Int,
    enabled: Boolean,
    onTimeChanged: (Int) -> Unit
) {
    // Starts at duration and survives configuration changes; a later change of duration does not
    // reset it, since rememberSaveable has no key here.
    val remainingTime = rememberSaveable { mutableStateOf(duration) }
    // Also runs on first composition, so the caller receives the full duration before any tick.
    LaunchedEffect(remainingTime.value) {
        state.value = remainingTime.value
        onTimeChanged(remainingTime.value)
    }
    val time = remainingTime.value
    // Fraction elapsed: duration 60 with 45 left gives 1 - 0.75 = 0.25.
    val target = 1f - time.toFloat() / duration
    val animatedValue by animateFloatAsState(
        targetValue = target,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    )
    val shouldComposeHomeRoute = remember { mutableStateOf(true) }
    observeLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> shouldComposeHomeRoute.value = true
            Lifecycle.Event.ON_PAUSE -> shouldComposeHomeRoute.value = false
            else -> Unit
        }
    }
    // Counts down while enabled; the time stands still while the lifecycle is paused.
    LaunchedEffect(enabled, shouldComposeHomeRoute) {
        // The effect key is the remembered state object, not its value, so the effect restarts
        // only when enabled changes. delay keeps running while paused, so after a resume the next
        // decrement can take up to a second. Example: duration 3 reaches 0 after three resumed
        // ticks, and then the loop ends.
        while (enabled && remainingTime.value > 0) {
            delay(1000L)
            if (shouldComposeHomeRoute.value) {
                remainingTime.value -= 1
            }
        }
    }
    Row(
        modifier = Modifier
            .background(Color.e, CircleShape)
            .border(1.dp, colorResource(R.color.timer_view_border), CircleShape),
        verticalAlignment = Alignment.l
    ) {
        CircularProgressIndicator(
            progress = animatedValue,
            modifier = Modifier
                .padding(vertical = 6.dp)
                .padding(start = 6.dp)
                .padding(end = 2.dp)
                .size(16.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.speaking_primary_color_disabled)),
            color = colorResource(R.color.brand_purple),
            strokeWidth = 10.dp
        )
        Text(
            modifier = Modifier.padding(end = 8.dp),
            text = formatTime(remainingTime.value),
            style = appThemeLocal().current.typography.caption
        )
    }
}
