/*
 * Interface adding no members of its own to StoredDataCleaner.
 */
package app.feature.catalog;

import app.core.crypto.StoredDataCleaner;

public interface CacheDataStore extends StoredDataCleaner {
}
