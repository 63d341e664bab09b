/*
 * An Executor over an ExecutorService. With no argument it builds a single-thread executor and
 * passes tasks straight through under mode 0. When given a service, it uses mode 1 and wraps each
 * task in a mode-4 PriorityRunnable, so task Exceptions are logged and swallowed before they reach
 * the service.
 */
package app.concurrent;

import app.notify.WorkerThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SerialDispatcher implements Executor {
    public final ExecutorService executor;
    public static volatile SerialDispatcher instance = null;
    public final int mode;

    public SerialDispatcher(ExecutorService executorService) {
        this.mode = 1;
        this.executor = executorService;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                this.executor.execute(runnable);
                return;
            default:
                this.executor.execute(new PriorityRunnable(runnable, 4));
                return;
        }
    }

    public SerialDispatcher() {
        ExecutorService newSingleThreadExecutor;
        // With one worker thread, tasks from this constructor run one at a time in the order they
        // were submitted.
        newSingleThreadExecutor = Executors.newSingleThreadExecutor(new WorkerThreadFactory(1));
        this.mode = 0;
        this.executor = newSingleThreadExecutor;
    }
}
