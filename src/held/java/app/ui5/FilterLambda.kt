package app.ui5

import app.saveable.ReadPredicate

// Kind 0 tests a value with the predicate (true when there is none);
// any other kind wraps a restored map in a ReadException holder.
class FilterLambda(
    val predicate: ReadPredicate?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kinds other than 0 cast t to Map and throw on anything else.
     */
    override fun invoke(t: Any?): Any? = when (kind) {
        0 -> predicate?.test(t) ?: true

        else -> ReadException(predicate, t as Map<*, *>)
    }
}
