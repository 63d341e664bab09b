package app.payment;

import kotlin.coroutines.Continuation;

/**
 * Suspending source that returns its result through the continuation.
 */
public interface TokenSource {
    Object get_IoAF18A(Continuation continuation);
}
