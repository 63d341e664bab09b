/*
 * Draws a pill-shaped countdown with a circular progress ring and the formatted remaining time,
 * both read from the shared remainingTime state. A lifecycle observer keeps a remembered flag in
 * step with resume and pause. A launched effect starts the one-second tick loop, and each
 * decrement of remainingTime recomposes the ring and the text.
 */
package app.videooverlay

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import app.ui.components.UiUtils
import app.assessment.ColorTokensRes
import app.typography.ThemeLocals

@Composable
fun showCountdownTimer(maxHeight: Modifier, remainingTime: MutableState<Int>, curSeconds: Int, isRecording: Boolean, ) {
    // Starts true so the countdown can run before any lifecycle event arrives; ON_PAUSE clears it
    // and ON_RESUME sets it again.
    val isActive = remember { mutableStateOf(true) }
    // Fraction of the total already elapsed, animated toward its target. With curSeconds 60 and 45
    // left, the target is 1 - 45/60 = 0.25. A curSeconds of 0 makes the division non-finite, so
    // the total is expected to be positive.
    val secondsLeft = animateFloatAsState(
        targetValue = 1f - remainingTime.value.toFloat() / curSeconds,
        animationSpec = M0.i2_2.b
    )

    val owner = LocalLifecycleOwner.current
    // Track whether the screen is in the foreground so the countdown can stop
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> isActive.value = true
                Lifecycle.Event.ON_PAUSE -> isActive.value = false
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        // Removing the observer when the owner changes or the composable leaves keeps an old
        // lifecycle from writing to the flag.
        onDispose { owner.lifecycle.removeObserver(observer) }
    }

    // The effect restarts only when isRecording changes, because the remembered flag holder stays
    // the same key. The tick loop reads the lifecycle state's current value on every pass, but the
    // recording Boolean stays fixed for that run.
    LaunchedEffect(isRecording, isActive) {
        CountdownTickLauncher(remainingTime, isActive, isRecording)
    }

    Row(
        modifier = maxHeight
            .background(k1.r_2.e, CircleShape)
            .border(1.dp, colorResource(ColorTokensRes.timer_view_border), CircleShape),
        horizontalArrangement = D0.h_2.a,
        verticalAlignment = e1.a_2.l
    ) {
        // Progress indicator
        CircularProgressIndicator(
            progress = secondsLeft.value,
            modifier = Modifier
                .padding(vertical = 6.dp)
                .padding(start = 6.dp)
                .padding(end = 2.dp)
                .size(16.dp)
                .clip(CircleShape)
                .background(colorResource(ColorTokensRes.speaking_primary_color_disabled), RectangleShape),
            color = colorResource(ColorTokensRes.brand_purple),
            strokeWidth = 10.dp
        )
        // Timer text
        Text(
            text = UiUtils.formatDuration(remainingTime.value),
            modifier = Modifier.padding(end = 8.dp),
            style = ThemeLocals.localTypographyTheme().current.typography.j
        )
    }
}
