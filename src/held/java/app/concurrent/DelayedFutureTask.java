/*
 * A one-shot scheduled task that runs a callable at an absolute wall-clock time. The constructor
 * builds a future from the handler and callable through AnalyticsLogger.getFuture. Reads such as
 * get and isDone go to the ResolvableFuture held in that future's c field. Cancellation goes to
 * the future itself. Running fulfils whatever Completer is held in result with the callable's
 * value or exception. The task orders itself against other Delayed items by remaining delay and
 * never repeats.
 */
package app.concurrent;

import app.futures.Completer;
import app.futures.ResolvableFuture;
import app.lifecycle.ViewModelLazy;

import android.os.Handler;

import androidx.work.k_2;

import app.payment2.AnalyticsLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedFutureTask implements RunnableScheduledFuture {
    public final Callable callable;
    public final k_2 future;
    /**
     * Holds the Completer that run fulfils. It starts null, so a run before a completer is stored
     * does nothing.
     */
    public final AtomicReference result = new AtomicReference(null);
    /**
     * An epoch-millisecond trigger time, measured on the same clock as System.currentTimeMillis in
     * getDelay.
     */
    public final long triggerTimeMillis;

    public DelayedFutureTask(Handler handler, long j, Callable callable) {
        this.triggerTimeMillis = j;
        this.callable = callable;
        this.future = AnalyticsLogger.getFuture(new ViewModelLazy(26, this, handler, callable, false));
    }

    @Override
    public final boolean cancel(boolean z) {
        return this.future.cancel(z);
    }

    @Override
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Sorts by time left. For example, a task due in 100 ms compares below one due in 500 ms,
        // so it comes first in a delay queue.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override
    public final Object get() {
        return ((ResolvableFuture) this.future.c).get();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        // The result goes negative once the trigger time has passed. For example, trigger 1000 and
        // now 1200 give -200 ms. Converting to a coarser unit truncates toward zero, so -200 ms
        // becomes 0 seconds.
        return timeUnit.convert(this.triggerTimeMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return ((ResolvableFuture) this.future.c).isDone();
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final void run() {
        // The completer is taken once, so the callable runs at most once.
        Completer completer = (Completer) this.result.getAndSet(null);
        if (completer != null) {
            try {
                // A checked or runtime exception from the callable is recorded on the completer
                // instead of escaping run. Errors are not caught here.
                completer.set(this.callable.call());
            } catch (Exception e10) {
                completer.setException(e10);
            }
        }
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return ((ResolvableFuture) this.future.c).get(j, timeUnit);
    }
}
