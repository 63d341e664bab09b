/*
 * Implements fetch by running LaunchCollectorJob inside coroutineScope, with monitorStarter as the
 * continuation. Because coroutineScope waits for its children, fetch stays suspended until the
 * launched event-collecting job completes.
 */
package app.flow;

import app.contract.ApiService;
import engine.MonitorStarter;
import app.source.AudioLoader;
import app.upload.DispatchFunction;

import kotlinx.coroutines.CoroutineScopeKt;

public final class CoroutineScopeRunner implements AudioLoader {
    public final ApiService dataSource;

    public CoroutineScopeRunner(ApiService apiService) {
        this.dataSource = apiService;
    }

    @Override
    public final Object fetch(DispatchFunction dispatchFunction, MonitorStarter monitorStarter) {
        return CoroutineScopeKt.coroutineScope(new LaunchCollectorJob(this, dispatchFunction, null), monitorStarter);
    }
}
