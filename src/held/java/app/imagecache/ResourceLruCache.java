/*
 * Size-bounded LRU cache of Resource values keyed by FileRequest. Evicted entries go back to an
 * optional ResourceEngine's recycler, and trimMemory shrinks the cache according to a
 * memory-pressure level.
 */
package app.imagecache;

import app.lru.BoundedCache;

import app.cachekey.FileRequest;

import app.diskcache.ResourceEngine;
import app.diskcache.Resource;

public final class ResourceLruCache extends BoundedCache {
    public ResourceEngine listener;

    @Override
    public final int sizeOf(Object object) {
        Resource resource = (Resource) object;
        // A null entry still counts as size 1, so it uses up capacity.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void entryRemoved(Object object, Object object2) {
        FileRequest request = (FileRequest) object;
        Resource resource = (Resource) object2;
        ResourceEngine engine = this.listener;
        // Recycling happens only when a listener is attached and the removed value is non-null.
        if (engine != null && resource != null) {
            engine.recycler.recycle(resource, true);
        }
    }

    public final void trimMemory(int i) {
        long size;
        // Level 40 or more empties the cache. Levels 20 to 39, or exactly 15, trim to half of
        // maxSize; with maxSize 100 the cache is trimmed to 50. Every other level does nothing.
        if (i >= 40) {
            trimToSize(0L);
        } else if (i >= 20 || i == 15) {
            synchronized (this) {
                size = this.maxSize;
            }
            trimToSize(size / 2L);
        }
    }

    public ResourceLruCache(long j) {
        super(j);
    }
}
