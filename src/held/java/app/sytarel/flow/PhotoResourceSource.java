/*
 * Implements AudioLoader.fetch by running a CollectStateLambda for this source and the given
 * action inside coroutineScope, with monitorStarter as the continuation. coroutineScope finishes
 * only after the collection it launches has ended.
 */
package app.sytarel.flow;

import app.core.time.FlowSource;

import app.source.AudioLoader;

import app.upload.DispatchFunction;

import engine.MonitorStarter;

import kotlinx.coroutines.CoroutineScopeKt;

public final class PhotoResourceSource implements AudioLoader
{
    public final FlowSource dataSource;

    public PhotoResourceSource(final FlowSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Object fetch(final DispatchFunction dispatchFunction, final MonitorStarter monitorStarter) {
        return CoroutineScopeKt.coroutineScope(new CollectStateLambda(this, dispatchFunction, null), monitorStarter);
    }
}
