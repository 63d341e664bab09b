/*
 * Looks up transport backends by name and caches what it builds. getBackend first checks the
 * cache, then asks the factory registry, a TensorAudioBuffer built from the Context, for a
 * CctBackendFactory. It then builds a backend from a FetchCertificateContinuation carrying the
 * dependencies' context, both clocks and the name. The method is synchronized, so concurrent
 * callers asking for the same name share one instance.
 */
package backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

import buffers.TensorAudioBuffer;

public final class BackendRegistry {
    public final BackendDependencies dependencies;
    public final HashMap backends;
    public final TensorAudioBuffer factoryRegistry;

    public BackendRegistry(Context context0, BackendDependencies backendDependencies0) {
        this.factoryRegistry = new TensorAudioBuffer(context0, 22);
        this.backends = new HashMap<>();
        this.dependencies = backendDependencies0;
    }

    // Backends are created once per name and cached
    public final synchronized CaptureLogPayload getBackend(String s) {
        if (this.backends.containsKey(s)) {
            return (CaptureLogPayload) this.backends.get(s);
        }
        CctBackendFactory transportBackend0 = this.factoryRegistry.lookup(s);
        if (transportBackend0 == null) {
            // An unknown name is not cached, so each later call for it repeats the lookup and
            // returns null again.
            return null;
        }
        BackendDependencies backendDependencies0 = this.dependencies;
        CaptureLogPayload transportBackend1 = transportBackend0.create(new FetchCertificateContinuation(backendDependencies0.applicationContext, backendDependencies0.wallClock, backendDependencies0.monotonicClock, s));
        this.backends.put(s, transportBackend1);
        return transportBackend1;
    }
}
