/*
 * Three ways a permission request is handled: ALREADY_GRANTED, MODAL or SETTINGS. getEntries
 * returns them in that order as a list built once.
 */
package app.permissions;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Represents how a permission request is handled.
 */
public enum PermissionStep {

    ALREADY_GRANTED,
    MODAL,
    SETTINGS;

    private static final EnumEntries entries;

    static {
        PermissionStep[] constants = values();
        entries = EnumEntriesKt.enumEntries(constants);
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
