/*
 * Builds a ModelLoaderRegistry from the given factory and, under this object's lock, exposes its
 * lookup of the data classes registered for a model class, next to a separate ValueHolder.
 */
package app.modelregistry;

import app.lazy.ViewModelLazy;
import app.util.holder.ValueHolder;

import java.util.ArrayList;

public final class LoaderRegistry {

    public final ValueHolder pool;

    public final ModelLoaderRegistry registry;

    public LoaderRegistry(ViewModelLazy viewModelLazy) {
        ModelLoaderRegistry modelLoaderRegistry = new ModelLoaderRegistry(viewModelLazy);
        this.pool = new ValueHolder();
        this.registry = modelLoaderRegistry;
    }

    public final synchronized ArrayList getModelLoaders(Class modelClass) {
        return registry.getDataClasses(modelClass);
    }

}
