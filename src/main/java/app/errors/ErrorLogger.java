/*
 * Writes an error result's throwable message to the Android error log under the given tag, using
 * the text [ERROR] when the throwable has no message.
 */
package app.errors;

import android.util.Log;

import com.valviren.mpp.domain.core.models.ResultWrapper;

public abstract class ErrorLogger {
    public static final void logError(String tag, ResultWrapper.Error error) {
        String str;
        String message = error.getThrowable().getMessage();
        if (message == null) {
            str = "[ERROR]";
        } else {
            str = message;
        }
        Log.e(tag, str);
    }
}
