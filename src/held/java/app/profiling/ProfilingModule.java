package app.profiling;

import registry.InstanceRegistry;

/**
 * Holds one registry built once, at class initialization.
 */
public abstract class ProfilingModule {
    public static final InstanceRegistry settings;

    static {
        InstanceRegistry instanceRegistry = new InstanceRegistry(false);
        // Installs its bindings before the registry is published through the field below.
        new FetchCertificateContinuation(0).invoke(instanceRegistry);
        settings = instanceRegistry;
    }
}
