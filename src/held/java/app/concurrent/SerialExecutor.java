/*
 * Runs tasks one at a time on a delegate executor by putting them in a deque and submitting a
 * single shared drain task. The deque's monitor guards both the queue and the DrainState. A new
 * task either joins a drain that is already QUEUED or RUNNING, or it moves the state from IDLE to
 * QUEUING and submits the drain. If the drain is rejected, the task that was just added is removed
 * again. A generation value read before submitting guards the later move to QUEUED.
 */
package app.concurrent;

import app.compose.view.DrainRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final DrainRunnable drainTask = new DrainRunnable(this, 6);
    /**
     * Read under the lock before submitting. The QUEUED mark is applied only if the value is
     * unchanged afterwards.
     */
    public long generation;
    public final ArrayDeque queue;
    public DrainState state;

    public SerialExecutor(Executor executor) {
        ArrayDeque arrayDeque = new ArrayDeque();
        this.queue = arrayDeque;
        this.state = DrainState.IDLE;
        this.generation = 0L;
        // getClass() serves as a null check, so a null executor throws NullPointerException at
        // construction.
        executor.getClass();
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        // The same getClass() null check makes a null task fail before it can enter the queue.
        runnable.getClass();
        long startGeneration;
        PriorityRunnable wrapped;
        // While a drain is queued or running, the task simply joins the queue.
        synchronized (this.queue) {
            DrainState current = this.state;
            if (current == DrainState.RUNNING || current == DrainState.QUEUED) {
                this.queue.add(runnable);
                return;
            }
            startGeneration = this.generation;
            // Wrapping gives the entry its own identity, so removeLastOccurrence below removes
            // exactly this entry even if the same Runnable was queued elsewhere.
            wrapped = new PriorityRunnable(runnable, 0);
            this.queue.add(wrapped);
            this.state = DrainState.QUEUING;
        }
        try {
            this.delegate.execute(this.drainTask);
        } catch (RuntimeException | Error e) {
            // A rejection is swallowed only when the task was already taken by a running drain.
            synchronized (this.queue) {
                DrainState current = this.state;
                // Removal is tried only while no drain has started, meaning the state is IDLE or
                // QUEUING.
                boolean removed = (current == DrainState.IDLE || current == DrainState.QUEUING) && this.queue.removeLastOccurrence(wrapped);
                // Any failure other than a rejection is rethrown. A rejection is rethrown after
                // its entry is removed, so the caller knows the task will not run.
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
            return;
        }
        // This unlocked read is only a fast exit. The locked recheck below makes the decision.
        if (this.state != DrainState.QUEUING) {
            return;
        }
        synchronized (this.queue) {
            // For example, generation 5 is read before submitting and is still 5 with the state
            // still QUEUING. The state becomes QUEUED, and later tasks then just join the queue.
            if (this.generation == startGeneration && this.state == DrainState.QUEUING) {
                this.state = DrainState.QUEUED;
            }
        }
    }
}
