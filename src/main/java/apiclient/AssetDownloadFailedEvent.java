/*
 * Describes a failed asset download and turns it into a three-entry map for event reporting. The
 * URL and reason are passed through EventMapUtils.sanitize, and the status is converted to text.
 */
package apiclient;

import kotlin.collections.MapsKt;

import app.concurrent.EventMapUtils;

import api.mapping.MapConvertible;

import java.util.Map;

import kotlin.Pair;

public final class AssetDownloadFailedEvent implements MapConvertible {

    public final String url;
    public final String reason;
    public final int status;

    public AssetDownloadFailedEvent(String str, String str2, int i4) {
        this.url = str;
        this.reason = str2;
        this.status = i4;
    }

    @Override
    public final Map<String, Object> toMap() {
        Pair pair;
        Pair pair2;
        Pair pair3 = new Pair("url", EventMapUtils.sanitize(this.url));
        String str = this.reason;
        // A null reason is replaced by a fixed default, so the map always has a reason entry; a
        // status of 404 becomes the string "404".
        if (str == null) {
            str = "Asset download request failed";
        }
        pair = new Pair("reason", EventMapUtils.sanitize(str));
        pair2 = new Pair("status", String.valueOf(this.status));
        return MapsKt.mapOf(pair3, pair, pair2);
    }
}
