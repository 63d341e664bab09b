/*
 * Holds a coroutine Mutex and an AtomicReference slot that starts as null.
 */
package app.animation

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex

class AnchorState {
    val mutex = Mutex()

    val pendingAnchor = AtomicReference<Any?>(null)
}
