/*
 * Holds a static int table, filled once at class load, that a switch over SytarelEvents indexes by
 * ordinal to get a case label; events not listed read 0.
 */
package app.sytarel;

import app.incidents.SytarelEvents;

/**
 * Maps SytarelEvents ordinals to switch labels 1 to 8 so a switch on the enum does not depend
 * on declaration order.
 */
public abstract class SytarelEventSwitchMap {
    public static final int[] $SwitchMap$app$incidents$SytarelEvents;

    static {
        // Sized by the enum as loaded at run time, so every ordinal of that enum is in range.
        int[] iArr = new int[SytarelEvents.values().length];
        // A separate try per event means a constant absent at run time, raising NoSuchFieldError,
        // leaves only its slot at 0; e.g. without OTHER the rest still get 1 to 6 and 8.
        try {
            iArr[SytarelEvents.SYTAREL_OUT_OF_APP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SytarelEvents.SYTAREL_LONG_CAMERA_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SytarelEvents.RESPONSE_TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[SytarelEvents.ITEM_TIMEOUT_PARTIAL_RESPONSE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[SytarelEvents.ITEM_TIMEOUT_NO_RESPONSE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[SytarelEvents.SYTAREL_SCREENSHOT_TAKEN.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[SytarelEvents.OTHER.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[SytarelEvents.NONE.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$app$incidents$SytarelEvents = iArr;
    }
}
