/*
 * Compose helpers for an overlay: a lifecycle hook, a full-screen layer that swallows taps, and a
 * pointer filter. observeLifecycle ties an observer to the composition, and timeSlider uses it to
 * pause its countdown. withPointerInput keeps one pointer id as state shared across all events of
 * one long-running gesture coroutine.
 */
package app.videooverlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.coroutineScope

@Composable
fun observeLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // Keyed on lifecycleOwner: when the owner changes, the old observer is removed before a new
    // one is added, so no owner keeps an observer after disposal.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * indication = null shows no press feedback, and the empty handler makes a tap do nothing beyond
 * being taken here.
 */
@Composable
fun playerIcon() {
    // Full-screen layer that takes the clicks so they don't reach what lies below it.
    Box(
        modifier = Modifier.fillMaxSize().background(
            color = Color.h,
        ).clickable(
            indication = null,
            interactionSource = remember { MutableInteractionSource() }
        ) {
        },
    )
}

// Lets only the first pressed pointer through; the events of any other pointer are consumed.
fun Modifier.withPointerInput(): Modifier = this.pointerInput(Unit) {
    coroutineScope {
        var activePointerId = -1L
        awaitPointerEventScope {
            while (true) {
                // The Initial pass reaches this modifier before its children, so a change consumed
                // here is already consumed when the content below sees it.
                val event = awaitPointerEvent(PointerEventPass.Initial)
                for (change in event.changes) {
                    val pressed = change.pressed
                    val id = change.id.value
                    // Example: finger 5 goes down, becomes active and passes; finger 7 goes down
                    // and is consumed; when 5 lifts the id resets to -1, and 7 becomes active on
                    // that event or the next one while still pressed.
                    if (pressed && activePointerId == -1L) {
                        activePointerId = id
                        continue
                    }
                    if (!pressed && activePointerId == id) {
                        activePointerId = -1L
                        continue
                    }
                    if (id != activePointerId && activePointerId != -1L) {
                        change.consume()
                    }
                }
            }
        }
    }
}
