/*
 * Looks up the stored thumbnail file path for one media item through MediaStore. The constructor
 * fixes a ContentResolver and a media type. query takes a content URI, uses its last path segment
 * as the item id, and returns the resolver's cursor over the image or video thumbnails table,
 * filtered to kind 1 and that id.
 */
package app.thumbnail.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailCursorProvider implements ThumbnailQuery {
    public static final String[] IMAGE_PROJECTION;

    public static final String[] VIDEO_PROJECTION;

    public final int mediaType;
    public final ContentResolver resolver;

    static {
        // Both projections ask only for the _data column, which holds the thumbnail's file path.
        IMAGE_PROJECTION = new String[] { "_data" };
        VIDEO_PROJECTION = new String[] { "_data" };
    }

    public ThumbnailCursorProvider(final ContentResolver resolver, final int mediaType) {
        this.mediaType = mediaType;
        this.resolver = resolver;
    }

    // Media type 0 reads image thumbnails, any other value video thumbnails;
    // the media id is the last path segment of the given URI.
    @Override
    public final Cursor query(final Uri parsedUri) {
        Uri externalThumbnailUrl;
        String[] projection;
        String selection;
        final String[] selectionArgs = new String[1];
        selectionArgs[0] = parsedUri.getLastPathSegment();
        switch (mediaType) {
            default:
                externalThumbnailUrl = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                projection = VIDEO_PROJECTION;
                selection = "kind = 1 AND video_id = ?";
                break;
            case 0:
                externalThumbnailUrl = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
                projection = IMAGE_PROJECTION;
                selection = "kind = 1 AND image_id = ?";
        }
        // A null sort order leaves ordering to the provider. The result may be null or empty, and
        // the caller must close it.
        return resolver.query(externalThumbnailUrl, projection, selection, selectionArgs, null);
    }
}
