/*
 * Value holder that pairs two sound maps and derives its equality, hash and text form from both
 * maps' contents.
 */
package app.analytics;

import loader.ViewBindingAdapters;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TalkingDataSounds extends ViewBindingAdapters {
    public final Map extraSoundsMap;
    public final LinkedHashMap mainSoundsMap;
    public TalkingDataSounds(Map extraSoundsMap, LinkedHashMap mainSoundsMap) {
        this.extraSoundsMap = extraSoundsMap;
        this.mainSoundsMap = mainSoundsMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TalkingDataSounds)) {
            return false;
        } else {
            TalkingDataSounds sounds = (TalkingDataSounds) other;
            // Map equality compares entries, not insertion order, so two objects whose
            // LinkedHashMaps hold the same entries in different orders are still equal.
            if (!this.extraSoundsMap.equals(sounds.extraSoundsMap)) {
                return false;
            } else if (!this.mainSoundsMap.equals(sounds.mainSoundsMap)) {
                return false;
            } else {
                return true;
            }

        }
    }

    @Override
    public final int hashCode() {
        // Both maps are dereferenced here and in equals, so neither may be null; for example, map
        // hashes 2 and 5 give 2 * 31 + 5 = 67.
        return this.extraSoundsMap.hashCode() * 31 + this.mainSoundsMap.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Output reads TalkingData(extraSoundsMap=..., mainSoundsMap=...), and each map renders
        // itself with its own toString.
        builder.append("TalkingData(extraSoundsMap=");
        builder.append(this.extraSoundsMap);
        builder.append(", mainSoundsMap=");
        builder.append(this.mainSoundsMap);
        builder.append(")");
        return builder.toString();
    }
}
