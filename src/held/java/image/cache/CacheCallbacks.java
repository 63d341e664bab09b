/*
 * Callbacks a bitmap cache request carries: look up an executor for a key, store a bitmap with its
 * metadata, and trim to a size.
 */
package image.cache;

import android.graphics.Bitmap;

import java.util.Map;

public interface CacheCallbacks {
  FetchCertificateContinuation executorFor(CacheKey key);
  void put(    CacheKey key,    Bitmap bitmap,    Map metadata);
  void trimToSize(int size);
}
