/*
 * Wraps a Runnable and runs it according to a mode. Modes 0 and 1 run it directly. Mode 2 first
 * sets the current thread to Android's default priority (0), and mode 3 to background priority
 * (10). Any other mode runs it and logs any Exception instead of letting it propagate.
 */
package app.concurrent;

import app.diagnostics.ExternalLinkOpener;

public final class PriorityRunnable implements Runnable {
    public final int mode;
    public final Runnable task;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.task.run();
                return;
            case 1:
                this.task.run();
                return;
            case 2:
                // The priority is changed on the running thread and is not put back afterwards, so
                // later tasks on that same pooled thread inherit it.
                android.os.Process.setThreadPriority(0);
                this.task.run();
                return;
            case 3:
                android.os.Process.setThreadPriority(10);
                this.task.run();
                return;
            default:
                // Mode 4, which SerialDispatcher uses, lands here. An Exception is logged under
                // the tag Executor and swallowed, while an Error still propagates.
                try {
                    this.task.run();
                    return;
                } catch (Exception e10) {
                    ExternalLinkOpener.logError(e10, "Executor", "Background execution failure.");
                    return;
                }
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            // Only mode 1 shows the wrapped task's description. Other modes show the wrapper's own
            // identity string.
            case 1:
                return this.task.toString();
            default:
                return super.toString();
        }
    }

    public PriorityRunnable(Runnable runnable, int i) {
        this.mode = i;
        this.task = runnable;
    }
}
