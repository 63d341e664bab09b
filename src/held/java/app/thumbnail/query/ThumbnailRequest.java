/*
 * Holds what one thumbnail job needs: the item list, the ThumbnailQuery used for lookups, a
 * MediaFileResolver and a ContentResolver. The list reference is stored as given.
 */
package app.thumbnail.query;

import android.content.ContentResolver;

import java.util.ArrayList;

import media.MediaFileResolver;

public final class ThumbnailRequest {
    public final ThumbnailQuery query;
    public final MediaFileResolver source;
    public final ContentResolver resolver;
    public final ArrayList items;

    public ThumbnailRequest(final ArrayList items, final ThumbnailQuery query, final MediaFileResolver source, final ContentResolver resolver) {
        this.query = query;
        this.source = source;
        this.resolver = resolver;
        this.items = items;
    }
}
