/*
 * Lets a composable receive owner's lifecycle events through onEvent, with the composition's
 * LifecycleOwner as the default owner.
 */
package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun observeLifecycleEvent(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit,
) {
    // The effect is keyed on owner, so a new owner swaps the observer, leaving composition removes
    // it, and onEvent stays as first captured.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> onEvent(owner, event) }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
