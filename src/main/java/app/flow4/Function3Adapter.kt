/*
 * Lets a three-argument function be called with four arguments, ignoring the fourth.
 */
package app.flow4

class Function3Adapter(private val receiver: (Any?, Any?, Any?) -> Any?) {
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) :Any? {
        return receiver(p1, p2, p3)
    }
}
