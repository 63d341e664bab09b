package app.capture.dispatch

import app.compose.view.LayoutNodeConstructor

/** Forwards to the wrapped delegate; every kind behaves the same. */
public class ComposeCallback(
    val delegate: LayoutNodeConstructor,
    val kind: Int,
) : Function0<Any?> {
    /**
     * An unknown kind also reaches the delegate, so no kind value can make this throw.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> delegate.invoke()
        1 -> delegate.invoke()
        2 -> delegate.invoke()
        3 -> delegate.invoke()
        4 -> delegate.invoke()
        else -> delegate.invoke()
    }
}
