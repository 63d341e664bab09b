/*
 * Defines two checks: whether disk space remains, and whether a screen size is large enough.
 */
package app.imageloader.policy;

import app.display.ScreenSize;

public interface CachePolicy {

    public boolean hasDiskSpace();

    public boolean isLargeEnough(ScreenSize rawData);
}
