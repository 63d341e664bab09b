/*
 * Makes an async Handler; its messages bypass synchronization barriers on the looper.
 */
package app.runtime;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
