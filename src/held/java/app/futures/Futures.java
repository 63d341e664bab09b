package app.futures;

import android.support.v4.media.session.f_2;

import androidx.work.k_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import app.concurrent.ListenableResult;
import app.concurrent.ResultCompleter;
import app.executors.TaskExecutor;
import app.extensions.ActivityExtensions;
import app.tasks.DeferredTaskRunner;
import app.util.holder.ValueHolder;

/**
 * Helpers for attaching callbacks to futures and for reading futures that are already done.
 */
public abstract class Futures {
    /**
     * Runs {@code callback} on {@code executor} once the future held by {@code future} completes.
     *
     * @param future The work whose future the callback is attached to.
     * @param callback The callback to invoke when the future is completed.
     * @param executor The executor to run {@code callback} on.
     */
    public static void addCallback(k_2 future, ResultCallback callback, Executor executor) {
        // The continuation is registered as a plain listener, so it runs for success, failure and
        // cancellation alike.
        FetchCertificateContinuation runnable = new FetchCertificateContinuation(future, callback, 0);

        // The cast assumes the field always holds a ListenableResult; any other type fails here
        // with ClassCastException.
        ListenableResult jobFuture = (ListenableResult) future.c;
        jobFuture.addListener(runnable, executor);
    }


    /**
     * Returns the result of a task that is expected to be done already. Interrupts while waiting
     * are swallowed and the thread's interrupt flag is restored afterwards.
     *
     * @param task the input task
     */
    public static Object getUninterruptibly(ListenableFuture<?> task) {
        try {
            boolean done = task.isDone();
            // Checked before waiting, so calling this on an unfinished task fails fast instead of
            // blocking.
            f_2.z("Future was expected to be done, " + task, done);
            boolean interrupted = false;
            // Interrupts are remembered and the wait retried, so the call only returns once get()
            // yields a value or throws.
            while (true) {
                Object result;
                try {
                    result = task.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                    continue;
                } catch (Throwable t) {
                    // The interrupt flag is restored before a failure propagates too, not only on
                    // success.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }

                    throw t;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            }
        } catch (Throwable t) {
            // Rethrows the original throwable unchanged, including checked exceptions, without
            // wrapping it.
            throw rethrow(t);
        }
    }

    /**
     * Forwards the outcome of {@code future} to {@code signal} on {@code block}; when {@code z} is set,
     * also registers a task on {@code signal} that is handed {@code future}.
     */
    public static void addCallbackWithCancel(boolean z, k_2 future, ResultCompleter signal, TaskExecutor block) {
        // The outcome is forwarded first, so the signal is always completed from the future.
        Futures.addCallback(future, new ValueHolder(signal, 13), block);
        if (z) {
            // Runs on the calling thread of whoever completes the signal, so the task must stay
            // short.
            signal.addListener(new DeferredTaskRunner(future, 23), ActivityExtensions.directExecutor());
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause; the return
        // type only satisfies the caller's throw statement.
        throw (T) thrown;
    }
}
