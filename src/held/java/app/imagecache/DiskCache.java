/*
 * Contract for a file-backed cache: look up the file for a request, or write one while reporting
 * progress.
 */
package app.imagecache;

import java.io.File;

import app.cachekey.FileRequest;

import app.progress.ProgressListener;

public interface DiskCache {
    File getFile(FileRequest fileRequest);

    void write(FileRequest fileRequest, ProgressListener progressListener);
}
