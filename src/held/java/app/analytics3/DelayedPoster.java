/*
 * Runs a task on the main thread after a delay, with at most one post pending per instance.
 * schedule first calls cancel and then posts postTask on a Handler that every instance shares, so
 * a new call replaces any earlier pending post. scheduledAt holds the wall-clock time of the last
 * successful schedule call and is reset to 0 by cancel. Subclasses supply runTask.
 */
package app.analytics3;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcz;

import app.measurement.init.MeasurementInitializer;
import time.Clock;

public abstract class DelayedPoster {

  /**
   * Zero means nothing is scheduled; otherwise the System.currentTimeMillis() value taken when the
   * post was made.
   */
  public volatile long scheduledAt;
  public final MeasurementInitializer postTask;
  public final MeasurementContext service;
  public static volatile zzcz mainHandler;

  public DelayedPoster(MeasurementContext service) {
    Preconditions.checkNotNull(service);
    this.service = service;
    this.postTask = new MeasurementInitializer(this, service, false, 11);
  }

  public final void cancel() {
    this.scheduledAt = 0L;
    this.getHandler().removeCallbacks(this.postTask);
  }

  public final void schedule(long delayMs) {
    this.cancel();
    // A negative delay only cancels: nothing is posted and scheduledAt stays 0.
    if (delayMs >= 0L) {
      ((Clock) this.service.getClock()).getClass();
      this.scheduledAt = System.currentTimeMillis();
      // postDelayed returns false when the looper cannot accept the message; that failure is only
      // logged, and scheduledAt keeps the new time.
      if (!this.getHandler().postDelayed(this.postTask, delayMs)) {
        this.service.getLogger().error.log("Failed to schedule delayed post. time", delayMs);
      }
    }

  }

  // Lazily creates the main-thread handler shared by all instances.
  public final Handler getHandler() {
    // Double-checked locking on the volatile static field, so only one handler is built even when
    // several threads race. It is bound to the main looper of whichever instance's context asks
    // first.
    if (mainHandler != null) {
      return mainHandler;
    } else {
      synchronized (DelayedPoster.class) {
        if (mainHandler == null) {
          mainHandler = new zzcz(this.service.getContext().getMainLooper());
        }
      }

      return mainHandler;
    }
  }

  public abstract void runTask();
}
