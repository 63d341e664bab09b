/*
 * Executor whose mode, fixed at construction, picks between running a task inline on the calling
 * thread (mode 0) and queueing it on ArchTaskExecutor's disk IO executor.
 */
package app.exec;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class SwitchingExecutor implements Executor {
    public final int mode;

    public SwitchingExecutor(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(final Runnable runnable) {
        switch (mode) {
            default: {
                // Any mode other than 0 hands the task to the shared disk executor.
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                break;
            }
            case 0:
                // Runs synchronously, so execute returns only after the task finishes, and its
                // exceptions reach the caller.
                runnable.run();
                break;
        }
    }
}
