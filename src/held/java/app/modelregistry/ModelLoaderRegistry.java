/*
 * Keeps an ordered list of model-class, data-class and factory entries and builds loaders from it.
 * add appends entries, while getLoaders and build scan them in insertion order and ask each
 * matching factory to create a loader, passing this registry so a factory can look up further
 * loaders. activeEntries holds the entries whose factories are currently running, which stops a
 * nested lookup from reaching the same entry again. Every public method is synchronized on the
 * registry.
 */
package app.modelregistry;

import app.lazy.ViewModelLazy;

import java.util.ArrayList;
import java.util.HashSet;

public final class ModelLoaderRegistry {

    public static final EmptyModelLoader EMPTY_LOADER = new EmptyModelLoader(2);
    public static final ListPool LIST_POOL = new ListPool(10);

    public final HashSet activeEntries;
    public final ViewModelLazy modelLoaderFactory;
    public final ListPool listPool;

    public final ArrayList entries;

    public ModelLoaderRegistry(ViewModelLazy modelLoaderFactory2) {
        ListPool listPool = LIST_POOL;
        this.entries = new ArrayList();
        this.activeEntries = new HashSet();
        this.modelLoaderFactory = modelLoaderFactory2;
        this.listPool = listPool;
    }

    public final synchronized void add(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        RegistryEntry registryEntry = new RegistryEntry(modelClass, dataClass, factory);
        // Appending at size() keeps insertion order, and that order is the order in which loaders
        // come back.
        entries.add(entries.size(), registryEntry);
    }

    public final synchronized ArrayList getLoaders(Class class_) {
        ArrayList list;
        list = new ArrayList();
        try {
            for (RegistryEntry registryEntry : (ArrayList<RegistryEntry>) entries) {
                // An entry already in activeEntries is skipped, so a lookup made from inside its
                // own createLoader cannot recurse into the same factory.
                if (!this.activeEntries.contains(registryEntry)) {
                    if (registryEntry.modelClass.isAssignableFrom(class_)) {
                        this.activeEntries.add(registryEntry);
                        list.add(registryEntry.factory.createLoader(this));
                        this.activeEntries.remove(registryEntry);
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure clears the whole active set, so an exception from a nested factory does
            // not leave entries marked active for later calls.
            this.activeEntries.clear();
            throw th;
        }

        return list;
    }

    /**
     * Both the model class and the data class must match. Several matches are wrapped in a
     * MultiModelLoader and exactly one is returned as is; with no match, EMPTY_LOADER is returned
     * if some entry was skipped as active, and otherwise an exception is thrown.
     */
    public final synchronized ModelLoader build(Class class_, Class lclass) {
        ArrayList list;
        boolean activeEntriesContains = false;
        try {
            list = new ArrayList();
            for (RegistryEntry registryEntry : (ArrayList<RegistryEntry>) entries) {
                if (this.activeEntries.contains(registryEntry)) {
                    activeEntriesContains = true;
                } else if (registryEntry.modelClass.isAssignableFrom(class_)) {
                    if (registryEntry.dataClass.isAssignableFrom(lclass)) {
                        this.activeEntries.add(registryEntry);
                        list.add(registryEntry.factory.createLoader(this));
                        this.activeEntries.remove(registryEntry);
                    }
                }
            }

            if (list.size() > 1) {
                return new MultiModelLoader(list, this.modelLoaderFactory, 2);
            }
            if (list.size() == 1) {
                return (ModelLoader) list.get(0);
            }
            // For example, a nested build whose only candidate is its caller's own entry gets the
            // empty loader instead of an exception.
            if (activeEntriesContains) {
                return EMPTY_LOADER;
            }
            throw new com.bumptech.glide.j("Failed to find any ModelLoaders for model: " + class_ + " and data: " + lclass);
        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
    }

    public final synchronized ArrayList getDataClasses(Class class_) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (RegistryEntry registryEntry : (ArrayList<RegistryEntry>) entries) {
            // Each data class is listed once, in the order of its first matching entry.
            if (!arrayList.contains(registryEntry.dataClass) && registryEntry.modelClass.isAssignableFrom(class_)) {
                arrayList.add(registryEntry.dataClass);
            }
        }

        return arrayList;
    }
}
