/*
 * Posts a FrameCallbackTask wrapping the task to the calling thread's Choreographer for the next
 * frame.
 */
package app.runtime;

import app.ui.FrameCallbackTask;

import android.view.Choreographer;

public abstract class FrameUtils {
    public static void postOnNextFrame(Runnable task) {
        Choreographer.getInstance().postFrameCallback(new FrameCallbackTask(task, 1));
    }
}
