package app.core.crypto;

import kotlin.coroutines.Continuation;

/**
 * Suspending cleanup keyed by the sitting event that triggered it.
 */
public interface StoredDataCleaner {
    Object clearStoredData_gIAlu_s(SittingEvent sittingEvent, Continuation continuation);
}
