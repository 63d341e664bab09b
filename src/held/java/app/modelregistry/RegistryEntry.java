/*
 * Immutable triple that pairs a model class and a data class with the factory that builds loaders
 * for them.
 */
package app.modelregistry;

public final class RegistryEntry {

    public final Class dataClass;

    public final ModelLoaderFactory factory;

    public final Class modelClass;

    public RegistryEntry(Class lclass, Class lclass1, ModelLoaderFactory modelLoaderFactory) {
        modelClass = lclass;
        dataClass = lclass1;
        factory = modelLoaderFactory;
    }
}
