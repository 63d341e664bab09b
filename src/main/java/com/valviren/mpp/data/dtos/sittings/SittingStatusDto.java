/*
 * Lists sitting statuses, each paired with the string used when serialized; UNKNOWN holds the
 * empty string, so an empty input matches it directly.
 */
package com.valviren.mpp.data.dtos.sittings;

import kotlinx.serialization.Serializable;

@Serializable(with = SittingStatusDtoSerializer.class)
public enum SittingStatusDto {
    INVALIDATED("invalidated"),
    UNKNOWN("");
    
    private final String serialisedValue;

    public final String getSerialisedValue() {
        return this.serialisedValue;
    }

    private SittingStatusDto(String serialisedValue) {
        this.serialisedValue = serialisedValue;
    }
}
