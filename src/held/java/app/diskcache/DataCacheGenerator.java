/*
 * Searches the disk cache for a stored resource for the current model and, on a hit, starts a data
 * fetch from the cached file. startNext first works out which resource classes can reach the
 * transcode class for this model, resource and transcode class triple, and caches that list in the
 * registry's tracker. It then walks source keys against those resource classes, builds a disk
 * cache key for each pair and asks the disk cache for a file. The indices live in fields, so a
 * later call resumes where the last one stopped. Fetch results come back through onDataReady and
 * onLoadFailed, which forward them to the callback tagged RESOURCE_DISK_CACHE.
 */
package app.diskcache;

import app.modelregistry.LoadData;
import app.modelregistry.ModelLoader;
import collections.ArrayMap;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.data.DataFetcher;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import keys.MultiClassKey;
import loading.DataSource;
import loading.FileRequest;
import loading.Transformation;
import tracking.FragmentTracker;

public final class DataCacheGenerator implements GuidedTaskVisualData, DataFetcher.DataCallback {
    public final CaptureLogPayload loadContext;
    public final FirstEventMarker callback;
    /**
     * Starts at -1 so the first increment in startNext selects resource class 0.
     */
    public int loaderIndex = -1;
    public int sourceIndex;
    /**
     * Holds the loaders for the current cache file, each entry cast to ModelLoader; fileIndex is
     * the next one to try.
     */
    public List cacheFiles;
    public int fileIndex;
    public FileRequest currentKey;
    public File cacheFile;
    /**
     * Volatile, and cancel reads it once into a local, so its null check and its cancel call see
     * the same value.
     */
    public volatile LoadData loadData;
    /**
     * Disk cache key for the latest source key and resource class pair; it goes to the callback on
     * both success and failure.
     */
    public ExamSessionManager cacheKey;

    public DataCacheGenerator(CaptureLogPayload loadContext, FirstEventMarker cb) {
        this.loadContext = loadContext;
        this.callback = cb;
    }

    @Override // app.diskcache.GuidedTaskVisualData
    public final boolean startNext() {
        ArrayList sourceIds = this.loadContext.getCacheKeys();
        boolean started = false;
        // With no source keys there is no pair to look up, so it returns false without touching
        // the registry.
        if (sourceIds.isEmpty()) {
            return false;
        }

        CaptureLogPayload helper = this.loadContext;
        Registry registry = helper.glideContext.getRegistry();
        Class modelClass = helper.model.getClass();
        Class resourceClass = helper.resourceClass;
        Class transcodeClass = helper.transcodeClass;
        FragmentTracker tracker = registry.h;
        // Reuse the shared lookup key if it is free, otherwise build a new one.
        MultiClassKey lookupKey = (MultiClassKey) ((AtomicReference) tracker.keyRef).getAndSet(null);
        if (lookupKey == null) {
            lookupKey = new MultiClassKey(modelClass, resourceClass, transcodeClass);
        } else {
            lookupKey.first = modelClass;
            lookupKey.second = resourceClass;
            lookupKey.third = transcodeClass;
        }
        List resourceClasses;
        // The class cache is shared through the tracker, so the read happens under its lock; the
        // key then goes back into keyRef for the next caller.
        synchronized ((ArrayMap) tracker.classCache) {
            resourceClasses = (List) ((ArrayMap) tracker.classCache).get(lookupKey);
        }
        ((AtomicReference) tracker.keyRef).set(lookupKey);
        // On a miss the list is rebuilt: a candidate is kept only if registry.f.e gives a
        // non-empty result for it and the transcode class, and a candidate reached through several
        // data classes is added once.
        if (resourceClasses == null) {
            ArrayList found = new ArrayList<>();
            resourceClasses = found;
            for (Class dataClass : (ArrayList<Class>) registry.a.a(modelClass)) {
                for (Class candidate : (ArrayList<Class>) registry.c.U0(dataClass, resourceClass)) {
                    if (!registry.f.e(candidate, transcodeClass).isEmpty() && !found.contains(candidate)) {
                        found.add(candidate);
                    }
                }
            }

            // The tracker receives an unmodifiable view, so the list cannot be changed through it.
            registry.h.put(
                    modelClass,
                    resourceClass,
                    transcodeClass,
                    Collections.unmodifiableList(resourceClasses)
            );
        }

        // An empty list throws unless the request wants a File; in that case the method just
        // returns false.
        if (resourceClasses.isEmpty()) {
            if (!File.class.equals(this.loadContext.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from "
                        + String.valueOf(this.loadContext.model.getClass()) + " to " + this.loadContext.transcodeClass);
            }
            return false;
        }

        while (true) {
            List loaders = this.cacheFiles;
            // Finish trying the loaders of the current cache file before moving to another key
            // pair.
            if (loaders != null && this.fileIndex < loaders.size()) {
                this.loadData = null;
                while (!started && this.fileIndex < this.cacheFiles.size()) {
                    ModelLoader loader = (ModelLoader) this.cacheFiles.get(this.fileIndex++);
                    File file = this.cacheFile;
                    CaptureLogPayload loaderContext = this.loadContext;
                    this.loadData = loader.buildLoadData(file, loaderContext.width, loaderContext.height, loaderContext.options);
                    // A loader counts only if it builds load data and the load context has a load
                    // path for its fetcher's data class; the first such loader starts its fetch
                    // with this object as the callback.
                    if (this.loadData != null && this.loadContext.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.loadContext.priority, this);
                        started = true;
                    }
                }
                // Returns false if every remaining loader for this file was skipped; since
                // fileIndex is then at the end, the next call advances to the next pair.
                return started;
            }

            // The resource class advances first, then the source key. With 2 keys and 3 resource
            // classes the pairs run (0,0), (0,1), (0,2), (1,0), (1,1), (1,2); the next advance
            // makes sourceIndex 2 and returns false.
            if (++this.loaderIndex >= resourceClasses.size()) {
                if (++this.sourceIndex >= sourceIds.size()) {
                    return false;
                }

                this.loaderIndex = 0;
            }

            FileRequest key = (FileRequest) sourceIds.get(this.sourceIndex);
            Class resourceType = (Class) resourceClasses.get(this.loaderIndex);
            Transformation transformation = this.loadContext.getTransformation(resourceType);
            CaptureLogPayload keyContext = this.loadContext;
            // The key combines the source key with the signature, width, height, this resource
            // class's transformation, the class itself and the options.
            this.cacheKey = new ExamSessionManager(keyContext.glideContext.arrayPool, key, keyContext.signature, keyContext.width, keyContext.height, transformation, resourceType, keyContext.options);
            File file = keyContext.diskCacheProvider.getDiskCache().get(this.cacheKey);
            this.cacheFile = file;
            // On a miss the loop moves to the next pair. On a hit it records the source key and
            // the file's loaders and resets fileIndex, so the next pass tries them.
            if (file != null) {
                this.currentKey = key;
                this.cacheFiles = this.loadContext.glideContext.getRegistry().g(file);
                this.fileIndex = 0;
            }
        }
    }

    @Override
    public final void onLoadFailed(Exception p0) {
        this.callback.onDataFetcherFailed(this.cacheKey, p0, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    @Override
    public final void cancel() {
        LoadData current = this.loadData;
        if (current != null) {
            current.fetcher.cancel();
        }

    }

    @Override
    public final void onDataReady(Object p0) {
        // Success reports the source key as well as the disk cache key, while failure reports only
        // the disk cache key.
        this.callback.onDataFetcherReady(this.currentKey, p0, this.loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, this.cacheKey);
    }
}
