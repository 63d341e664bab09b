/*
 * Collects the inputs for sizing an in-memory cache: the system ActivityManager, a PathBuilder
 * over the display metrics, and a size multiplier.
 */
package app.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.metrics.PathBuilder;

public final class MemoryCacheSettings {
    public final ActivityManager activityManager;
    public final PathBuilder bitmapPool;
    public final Context context;
    public float sizeMultiplier;
    /**
     * Fixed when the class loads: 4 below API 26 and 1 from API 26 on.
     */
    public static final int MEMORY_FACTOR = Build.VERSION.SDK_INT < 26 ? 4 : 1;

    public MemoryCacheSettings(Context context) {
        this.sizeMultiplier = MEMORY_FACTOR;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.bitmapPool = new PathBuilder(context.getResources().getDisplayMetrics(), 16);
        // From API 26 on, a low-RAM device drops the multiplier to 0. Every other device keeps
        // MEMORY_FACTOR.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.sizeMultiplier = 0.0f;
        }
    }
}
