/*
 * Callback that receives a cache key paired with its cache value.
 */
package app.cache;

import app.cache.data.CacheValue;

public interface Callback2 {
    void onResult(CacheKey key, CacheValue value);
}
