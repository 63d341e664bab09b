/*
 * An Executor that forwards tasks to a target chosen by mode. The no-argument form uses mode 0
 * with a two-thread fixed pool. Mode 1 posts to the Handler stored in a ViewModelLazy's handler
 * field, and any other mode posts to a zau.
 */
package app.concurrent;

import app.lifecycle.ViewModelLazy;

import camera.support.PoolThreadFactory;

import android.os.Handler;

import com.google.android.gms.internal.base.zau;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor implements Executor {
    public static volatile TaskExecutor instance = null;
    public final int mode;
    public final Object target;

    /**
     * The caller must pair the mode with the target's type: 0 with an ExecutorService, 1 with a
     * ViewModelLazy holding a Handler, and anything else with a zau. Otherwise execute throws
     * ClassCastException.
     */
    public TaskExecutor(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((ExecutorService) obj).execute(runnable);
                return;
            case 1:
                ((Handler) ((ViewModelLazy) obj).handler).post(runnable);
                return;
            default:
                ((zau) obj).post(runnable);
                return;
        }
    }

    public TaskExecutor() {
        ExecutorService newFixedThreadPool;
        newFixedThreadPool = Executors.newFixedThreadPool(2, new PoolThreadFactory(2));
        this.mode = 0;
        this.target = newFixedThreadPool;
    }
}
