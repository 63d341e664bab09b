/*
 * Reads the shared store's current value once, at class load, as DEFAULT_OFFSET.
 */
package period;

import format.DataStoreHolder;
import format.ScanState;

public abstract class DefaultOffsetHolder {
    public static final ScanState DEFAULT_OFFSET = (ScanState) DataStoreHolder.instance.getValue();
}
