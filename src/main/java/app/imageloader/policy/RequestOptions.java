/*
 * Immutable options with fixed defaults: hardware bitmaps and RGB565 allowed, memory cache on,
 * four network threads, and EXIF handling set to RESPECT_PERFORMANCE in the field named priority.
 */
package app.imageloader.policy;

import coil.decode.ExifOrientationPolicy;

public final class RequestOptions {
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final boolean useMemoryCache;
    public final int networkThreads;
    public final ExifOrientationPolicy priority;

    public RequestOptions() {
        this.allowHardware  = true;
        this.allowRgb565    = true;
        this.useMemoryCache = true;
        this.networkThreads = 4;
        this.priority       = ExifOrientationPolicy.RESPECT_PERFORMANCE;
    }
}
