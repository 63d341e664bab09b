package app.ui5

import app.ui.modifier.ComposeModifier
import app.ui.modifier.ModifierElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Modifier element whose sendValue() suspends until its continuation is resumed,
// unless enabled is already set; a waiter it replaces is resumed afterwards.
class SuspendableFlagHolder : ModifierElement {
    var enabled: Boolean = false

    var channel: Continuation<Unit>? = null

    override fun all(predicate: (ModifierElement) -> Boolean): Boolean = predicate(this)

    override fun then(other: ComposeModifier): ComposeModifier =
        com.google.android.gms.internal.mlkit_common.a_2.a(this, other)

    suspend fun sendValue() {
        // When enabled is set, the call returns at once without replacing channel.
        if (this.enabled) return

        // The old waiter is captured first, because the suspend block overwrites channel.
        val oldChannel = channel
        suspendCoroutine<Unit> { channel = it }
        // This runs only after the new continuation is resumed, so the replaced waiter stays
        // suspended until then.
        oldChannel?.resume(Unit)
    }

    override fun <R> foldIn(initial: R, operation: (R, ModifierElement) -> R): R = operation(initial, this)

    override fun any(predicate: (ModifierElement) -> Boolean): Boolean = predicate(this)
}
