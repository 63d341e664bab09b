package app.payment7

// Every kind returns the same stored value.
internal class ConstantStringFunction(private val value: String, private val kind: Int) : Function0<String> {
    /**
     * The same reference is returned on every call.
     */
    override fun invoke(): String = value
}
