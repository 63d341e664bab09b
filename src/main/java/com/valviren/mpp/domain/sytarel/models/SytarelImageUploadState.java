/*
 * Four upload states for a sytarel image, each with a fixed integer id from 0 to 3.
 */
package com.valviren.mpp.domain.sytarel.models;

public enum SytarelImageUploadState {
    NONE(0),
    UPLOADING(1),
    SUCCESS(2),
    FAILED(3);
    
    private final int id;

    private SytarelImageUploadState(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
