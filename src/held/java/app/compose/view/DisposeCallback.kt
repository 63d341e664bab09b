/*
 * Undoes one registration when disposed, with kind selecting which teardown runs on the untyped
 * target and listener. Each branch casts both values to the types its kind expects, so a kind
 * paired with other values throws ClassCastException. Every kind above 15 falls to the final
 * branch, which removes an entry key from a StateNode.
 */
package app.compose.view

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import drawing.DrawRegistry
import interaction.InteractionSink
import interaction.Press
import interaction.PressCancel
import io.ScreenArgs
import io.ScreenEvent
import io.ScreenViewModel
import kotlinx.coroutines.launch
import layouts.InsetsHolder
import navhost.ComposeNavigator
import navhost.EntryObserver
import navigation.NavBackStackEntry
import observers.ActivityObserver
import player.Player
import player.PlayerImpl
import runtime.DisposableResult
import runtime.MutableState
import runtime.ReadableState
import saveable.EntryKey
import saveable.EntryState
import saveable.EntryValue
import saveable.RegistryEntry
import saveable.RegistryHolder
import saveable.StateNode
import session.DisposeTask
import session.SessionController
import tracking.TrackingListener
import tracking.TrackingObserver
import viewcompat.InsetsAnimations
import viewcompat.ViewInsets
import java.util.WeakHashMap

class DisposeCallback(
    @JvmField val target: Any?,
    @JvmField val listener: Any?,
    @JvmField val kind: Int
) : DisposableResult {

    override fun dispose() {
        when(kind) {
            0 -> (target as Context).applicationContext.unregisterComponentCallbacks(
                listener as ConfigurationCallbacks)
            1 -> {
                val source = target as InsetsHolder
                // The holder is shared: listeners are removed only when the decrement reaches 0,
                // so the last of several users detaches the view's insets animation callback,
                // apply-insets listener and attach listener, while earlier disposals only lower
                // the count.
                if (--source.accessCount == 0) {
                    val tags: WeakHashMap<*, *> = ViewInsets.tags
                    val view = listener as View
                    InsetsAnimations.setAnimationCallback(view, null)
                    ViewInsets.setApplyInsetsListener(view, null)
                    view.removeOnAttachStateChangeListener(source.attachListener)
                }
            }
            // Adds the listener to the registry's pending list; nothing is removed directly here.
            2 -> (target as DrawRegistry).pending.add(listener)
            3 -> (target as NavBackStackEntry).lifecycleRegistry.c(listener as EntryObserver)
            4 -> {
                // Marks every back stack entry held in the state as transition complete; an empty
                // list does nothing.
                for (entry in (target as ReadableState).value as List<NavBackStackEntry>) {
                    (listener as ComposeNavigator).navigatorState().markTransitionComplete(entry)
                }
            }
            5 -> {
                val state = target as MutableState
                // Only a pending press is cancelled: a PressCancel for it goes to the sink when
                // one exists, and the state is cleared even without a sink.
                val value = state.value as Press?
                if (value != null) {
                    val cancel = PressCancel(value)
                    val sink = listener as InteractionSink?
                    sink?.tryEmit(cancel)
                    state.value = null
                }
            }
            6 -> {
                // The session cleanup runs as a DisposeTask launched in the scope held by target,
                // so it can finish after dispose returns.
                val task = DisposeTask(listener as SessionController, null)
                (target as androidx.lifecycle.M_2).launch(block = task)
            }
            7 -> (target as LifecycleOwner).lifecycle.c(listener as ViewLifecycleObserver)
            8 -> (target as LifecycleOwner).lifecycle.c(listener as TrackingObserver)
            9 -> {
                val trackingListener = listener as TrackingListener
                ((target as Player) as PlayerImpl).removeListener(trackingListener)
            }
            10 -> {
                ((target as ScreenArgs).onEvent as Function1<Any?, Any?>).invoke(ScreenEvent.Closed)
                val viewModel = listener as ScreenViewModel
                // The Closed event has been sent first; the view model resets only when its saved
                // state maps "should_reset" to true, then both flows receive null and any pending
                // task is cancelled and dropped.
                if (viewModel.savedState.lookup("should_reset") == true) {
                    viewModel.reset(null)
                }
                viewModel.events.tryEmit(null)
                viewModel.results.tryEmit(null)
                viewModel.pendingTask?.cancel()
                viewModel.pendingTask = null
            }
            11 -> (target as LifecycleOwner).lifecycle.c(listener as ActivityObserver)
            12 -> (target as LifecycleOwner).lifecycle.c(listener as TrackingObserver)
            13 -> {
                (target as RegistryHolder).registry.unregister(listener as RegistryEntry)
            }
            14 -> {
                (target as StateNode).children.remove(listener as StateNode)
            }
            15 -> {
                val node = target as StateNode
                // Removes the entry keyed by the state's current value; a null value removes
                // nothing.
                val value = (listener as EntryState).current.value as EntryValue?
                if (value != null) {
                    val key = value.key
                    node.entries.remove(key)
                }
            }
            else -> (target as StateNode).entries.remove(listener as EntryKey)
        }
    }
}
