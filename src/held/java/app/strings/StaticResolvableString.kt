/*
 * Holds a format pattern and its arguments, formats them against a Context only when resolve is
 * called, and bases equality and hashing on both fields.
 */
package app.strings

import resolving.EnumEntriesFactory
import android.content.Context

public class StaticResolvableString : ResolvableString {
    @JvmField
    val value: String
    @JvmField
    val args: List<Any>

    constructor(value: String, args: List<Any>) {
        this.value = value
        this.args = args
    }

    override fun resolve(context: Context): String {
        val sense = EnumEntriesFactory.resolveArgs(context, args)
        // String.format uses the default locale, and a pattern whose specifiers do not fit the
        // resolved arguments throws IllegalFormatException.
        return String.format(value, *sense)
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is StaticResolvableString) {
                return false
            }
            var recyclerView = (other as StaticResolvableString)
            if (!(value.equals(recyclerView.value))) {
                return false
            }
            if (!(args.equals(recyclerView.args))) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: value "a" (hash 97) with an empty list (hash 1) gives 31 * 97 + 1 = 3008; equal
        // values and args always give equal hashes, which matches equals.
        return 31 * value.hashCode() + args.hashCode()
    }

    override fun toString(): String {
        return "StaticResolvableString(value=" + value + ", args=" + args + ")"
    }
}
