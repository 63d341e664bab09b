/*
 * Pairs each advertising identifier kind with a fixed string key; UNKNOWN has a null key, so
 * getKey can return null.
 */
package com.valviren.mpp.domain.analytics.models.adjust;

public enum AdjustAdvertisingIdentifierType {

    GOOGLE_PLAY_IDENTIFIER("gps_adid"),
    UNKNOWN(null);

    private final String key;

    AdjustAdvertisingIdentifierType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
