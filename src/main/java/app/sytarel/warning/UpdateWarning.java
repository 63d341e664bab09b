/*
 * A value holder pairing a ready-to-continue flag with an optional DradaNexType; it does not
 * extend SytarelWarning. equals compares violationType by reference, while hashCode and toString
 * both accept a null type.
 */
package app.sytarel.warning;

import app.sytarel.photo.DradaNexType;

public final class UpdateWarning {
    public final boolean isReadyToContinue;
    public final DradaNexType violationType;

    public UpdateWarning(boolean isReadyToContinue, DradaNexType dradaNexType) {
        this.isReadyToContinue = isReadyToContinue;
        this.violationType = dradaNexType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateWarning)) {
            return false;
        }
        UpdateWarning updateWarning = (UpdateWarning) obj;
        return this.isReadyToContinue == updateWarning.isReadyToContinue && this.violationType == updateWarning.violationType;
    }

    public int hashCode() {
        // Uses Boolean.hashCode's 1231 and 1237, so true with a null type hashes to 1231 * 31 =
        // 38161.
        int i = (this.isReadyToContinue ? 1231 : 1237) * 31;
        DradaNexType dradaNexType = this.violationType;
        return i + (dradaNexType == null ? 0 : dradaNexType.hashCode());
    }

    public String toString() {
        return "UpdateWarning(isReadyToContinue=" + this.isReadyToContinue + ", violationType=" + this.violationType + ")";
    }
}
