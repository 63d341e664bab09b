/*
 * A ScanState that carries one flag, isAutomaticStartRequired. Two instances are equal exactly
 * when their flags match. hashCode follows Boolean.hashCode, giving 1231 for true and 1237 for
 * false, so equal objects always hash alike. toString prints the flag, for example
 * "PositioningDevice(isAutomaticStartRequired=true)".
 */
package app.sytarel.ui;

public final class PositioningDevice extends ScanState {
    public final boolean isAutomaticStartRequired;

    public PositioningDevice(boolean isAutomaticStartRequired) {
        this.isAutomaticStartRequired = isAutomaticStartRequired;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PositioningDevice)) {
            return false;
        }
        PositioningDevice positioningDevice = (PositioningDevice) other;
        return this.isAutomaticStartRequired == positioningDevice.isAutomaticStartRequired;
    }

    @Override
    public final int hashCode() {
        return this.isAutomaticStartRequired ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "PositioningDevice(isAutomaticStartRequired=" + this.isAutomaticStartRequired + ")";
    }
}
