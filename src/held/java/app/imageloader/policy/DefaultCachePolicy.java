/*
 * Singleton cache policy. isLargeEnough accepts a size only when both its width and its height
 * exceed 100 pixels. hasDiskSpace re-counts a cache directory's entries only now and then and
 * returns the stored answer between counts.
 */
package app.imageloader.policy;

import android.os.SystemClock;

import app.display.PixelDimension;
import app.display.ScreenSize;

public final class DefaultCachePolicy implements CachePolicy {

    public static L5.h_2 diskCache;

    public static final DefaultCachePolicy INSTANCE = new DefaultCachePolicy();


    @Override
    public boolean isLargeEnough(ScreenSize input) {
        a.b_2 width = input.width;

        int pixels;
        if (width instanceof PixelDimension) {
            pixels = ((PixelDimension) width).pixels;
        } else {
            // A width that is not a PixelDimension counts as Integer.MAX_VALUE and so always
            // passes. For example, such a width with a height of 50 pixels still fails on the
            // height.
            pixels = Integer.MAX_VALUE;
        }

        if (pixels > 100) {
            a.b_2 height = input.height;
            int h;
            if(height instanceof PixelDimension){
                h = ((PixelDimension) height).pixels;
            }else {
                h = Integer.MAX_VALUE;
            }
            if (h > 100) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean hasDiskSpace() {
        synchronized (DiskSpaceState.lock) {
            // Because of the post-increment, a recount happens on the 31st call after a reset, or
            // once more than 30000 ms of uptime have passed since the last recount.
            if (DiskSpaceState.checkCount++ >= 30 || SystemClock.uptimeMillis() > DiskSpaceState.lastCheckTime + 30000) {
                DiskSpaceState.checkCount = 0;
                DiskSpaceState.lastCheckTime = SystemClock.uptimeMillis();
                String[] entries = DiskSpaceState.cacheDir.list();
                // A null listing counts as empty, which gives true; 800 or more entries means
                // there is no space.
                DiskSpaceState.hasSpace = (entries == null ? new String[0] : entries).length < 800;
            }
            return DiskSpaceState.hasSpace;
        }
    }
}
