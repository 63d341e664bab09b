/*
 * An Executor that forwards each task to one target chosen by mode when it is built. The targets
 * are a two-thread fixed pool, a main-looper Handler, a zzi built on a given Looper, or an
 * EventProcessor's zzl() queue. The mode and target are final, and execute casts the target
 * according to the mode.
 */
package app.concurrent;

import app.analytics3.EventProcessor;

import camera.support.PoolThreadFactory;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.common.zzi;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorWrapper implements Executor {
    public static volatile ExecutorWrapper instance = null;
    // 0: thread pool, 1: main-thread handler, 2: looper handler, 3: event processor.
    public final int mode;
    public final Object target;

    /**
     * Mode 1 gets a main-looper Handler. Every other value gets the two-thread pool, which execute
     * only casts correctly under mode 0.
     */
    public ExecutorWrapper(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.target = new Handler(Looper.getMainLooper());
                return;
            default:
                this.target = Executors.newFixedThreadPool(2, new PoolThreadFactory(1));
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // The cast in each case relies on the constructors pairing each mode with its target type.
        switch (this.mode) {
            case 0:
                ((ExecutorService) this.target).execute(runnable);
                return;
            case 1:
                ((Handler) this.target).post(runnable);
                return;
            case 2:
                ((zzi) this.target).post(runnable);
                return;
            // Mode 3 asks the EventProcessor for its zzl() queue on every call instead of keeping
            // it.
            default:
                ((EventProcessor) this.target).zzl().enqueue(runnable);
                return;
        }
    }

    /**
     * A Looper argument always selects mode 2 and wraps that looper in a zzi.
     */
    public ExecutorWrapper(Looper looper) {
        this.mode = 2;
        this.target = new zzi(looper);
    }

    /**
     * An EventProcessor argument always selects mode 3 and keeps the processor as the target.
     */
    public ExecutorWrapper(EventProcessor eventProcessor) {
        this.mode = 3;
        this.target = eventProcessor;
    }
}
