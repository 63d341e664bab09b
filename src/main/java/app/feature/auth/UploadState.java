/*
 * Seven upload states, from CREATED through the writing and upload outcomes; entries caches them
 * as EnumEntries in declaration order.
 */
package app.feature.auth;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum UploadState {
    CREATED,
    WRITING,
    WRITING_COMPLETED,
    WRITING_FAILED,
    UPLOADING,
    UPLOAD_COMPLETED,
    UPLOAD_FAILED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
