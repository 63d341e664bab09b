/*
 * Runnable that applies one app-info update to an EventProcessor when it runs. It hands over the
 * new info, may record the start time, records the end time, and then compares the new info with
 * the previous one. The constructor captures every input, so each run uses the same values.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zznh;

public final class DeferredTask implements Runnable {
    public final AppInfo previousInfo;
    public final EventProcessor processor;
    public final AppInfo appInfo;
    public final long startTime;
    public final long endTime;
    public final boolean forceUpdate;

    public DeferredTask(
            final EventProcessor processor,
            final AppInfo appInfo,
            final long startTime,
            final long endTime,
            final boolean forceUpdate,
            final AppInfo previousInfo
    ) {
        super();
        this.appInfo = appInfo;
        this.startTime = startTime;
        this.endTime = endTime;
        this.forceUpdate = forceUpdate;
        this.previousInfo = previousInfo;
        this.processor = processor;
    }

    @Override
    public final void run() {
        processor.updateAppInfo(appInfo);

        // The start time is skipped only when both zznh.zza() and the START_TIME_FLAG config check
        // are true. Otherwise it is recorded with false.
        if (!zznh.zza()
                || !((AnalyticsRuntime) processor.runtime).config.isEnabled(null, AnalyticsFlags.START_TIME_FLAG)) {
            processor.recordStartTime(startTime, false);
        }

        EventProcessor.recordEndTime(processor, appInfo, endTime, true, forceUpdate);

        EventProcessor.compareAppInfo(processor, appInfo, previousInfo);
    }
}
