package app.imageloader.policy;

import android.widget.ImageView;

import coil.size.Scale;
import coil.decode.DataSource;

/**
 * Builds ordinal-to-case tables for three enums, but only the Scale table is kept in the
 * public field.
 */
public abstract /* synthetic */ class SourceScaleSwitchMap {

    public static final /* synthetic */ int[] $EnumSwitchMapping$0;

    static {
        int[] sourceMapping = new int[DataSource.values().length];
        sourceMapping[DataSource.MEMORY_CACHE.ordinal()] = 1;
        sourceMapping[DataSource.MEMORY.ordinal()] = 2;
        sourceMapping[DataSource.DISK.ordinal()] = 3;
        sourceMapping[DataSource.NETWORK.ordinal()] = 4;

        int[] scaleTypeMapping = new int[ImageView.ScaleType.values().length];
        scaleTypeMapping[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        scaleTypeMapping[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        scaleTypeMapping[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        scaleTypeMapping[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;

        int[] sizeMapping = new int[Scale.values().length];
        sizeMapping[Scale.FILL.ordinal()] = 1;
        sizeMapping[Scale.FIT.ordinal()] = 2;

        // The table published here is the Scale one; the other two exist only inside this
        // block.
        $EnumSwitchMapping$0 = sizeMapping;
    }
}
