package app.imageloader.policy;

import android.widget.ImageView;

import app.display.SizeModule;
import decode.SourceScaleMode;

/**
 * Builds ordinal-to-case tables for three enums, but only the SizeModule table is kept in the
 * public field.
 */
public abstract /* synthetic */ class SourceScaleSwitchMap {

    public static final /* synthetic */ int[] $EnumSwitchMapping$0;

    static {
        int[] sourceMapping = new int[SourceScaleMode.values().length];
        sourceMapping[SourceScaleMode.MEMORY_CACHE.ordinal()] = 1;
        sourceMapping[SourceScaleMode.MEMORY.ordinal()] = 2;
        sourceMapping[SourceScaleMode.DISK.ordinal()] = 3;
        sourceMapping[SourceScaleMode.NETWORK.ordinal()] = 4;

        int[] scaleTypeMapping = new int[ImageView.ScaleType.values().length];
        scaleTypeMapping[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        scaleTypeMapping[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        scaleTypeMapping[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        scaleTypeMapping[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;

        int[] sizeMapping = new int[SizeModule.values().length];
        sizeMapping[SizeModule.FILL.ordinal()] = 1;
        sizeMapping[SizeModule.FIT.ordinal()] = 2;

        // The table published here is the SizeModule one; the other two exist only inside this
        // block.
        $EnumSwitchMapping$0 = sizeMapping;
    }
}
