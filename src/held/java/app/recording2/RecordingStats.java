/*
 * Immutable record of seconds recorded, the minimum and maximum recording times and the temp file
 * path. toMap turns it into a map with snake_case keys.
 */
package app.recording2;

import java.util.HashMap;
import java.util.Map;

import api.mapping.MapConvertible;

import ks.n_2;

public final class RecordingStats implements MapConvertible {
    public final int secondsRecorded;
    public final int minRecordingTime;
    public final int maxRecordingTime;
    public final String tempRecordingPath;

    /**
     * Arguments go in order to secondsRecorded, minRecordingTime, maxRecordingTime and
     * tempRecordingPath.
     */
    public RecordingStats(int i, int i2, int i3, String str) {
        this.secondsRecorded = i;
        this.minRecordingTime = i2;
        this.maxRecordingTime = i3;
        this.tempRecordingPath = str;
    }

    @Override
    public final Map toMap() {
        // A new map is built on every call, so changing the returned map does not affect this
        // object.
        HashMap hashMap = new HashMap();
        hashMap.put("seconds_recorded", Integer.valueOf(this.secondsRecorded));
        hashMap.put("min_recording_time", Integer.valueOf(this.minRecordingTime));
        hashMap.put("max_recording_time", Integer.valueOf(this.maxRecordingTime));
        hashMap.put("temp_recording_path", n_2.e1(100, this.tempRecordingPath));
        return hashMap;
    }
}
