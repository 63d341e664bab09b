/*
 * Holds a data class, a model class and the ResourceTransformer paired with them, all fixed at
 * construction.
 */
package app.resourceloading;

public final class LoaderEntry {

    public final Class dataClass;

    public final Class modelClass;

    public final ResourceTransformer transformer;

    public LoaderEntry(Class dataClass, Class modelClass, ResourceTransformer transformer) {
        this.dataClass = dataClass;
        this.modelClass = modelClass;
        this.transformer = transformer;
    }
}
