/*
 * Contract for a chunked source: two synchronous long computations, plus suspending seek and read
 * operations that take a Continuation.
 */
package app.coroutines3;

import kotlin.coroutines.Continuation;

public interface ChunkReader {
    long getLong(int mode, long value);

    long advance(long first, int mode, long second);

    Object seekSuspend(long length, long offset, Continuation continuation);

    Object readSuspend(long duration, Continuation continuation);
}
