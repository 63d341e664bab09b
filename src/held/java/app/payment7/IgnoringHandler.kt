/*
 * A result callback that does nothing for any kind, so success and failure are both dropped.
 */
package app.payment7

// Every kind ignores the result.
internal class IgnoringHandler private constructor(private val kind: Int) : Function1<Result<Any?>, Unit> {

    constructor(owner: AuthenticationViewModel) : this(6)

    override fun invoke(result: Result<Any?>) = Unit

    companion object {
        /**
         * Shared instances for kinds 0 through 5; the owner constructor gives kind 6.
         */
        val HANDLER_ZERO = IgnoringHandler(0)
        val HANDLER_ONE = IgnoringHandler(1)
        val HANDLER_TWO = IgnoringHandler(2)
        val HANDLER_THREE = IgnoringHandler(3)
        val HANDLER_FOUR = IgnoringHandler(4)
        val HANDLER_FIVE = IgnoringHandler(5)
    }
}
