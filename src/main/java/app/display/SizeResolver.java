/*
 * Contract for a size lookup that takes a Kotlin continuation and returns its result typed as
 * Object.
 */
package app.display;

import kotlin.coroutines.Continuation;

public interface SizeResolver {
    Object resolve(Continuation continuation);
}
