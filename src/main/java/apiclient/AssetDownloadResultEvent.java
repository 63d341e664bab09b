/*
 * Records whether an asset download succeeded and converts that to a map holding the sanitized URL
 * and an is_successful flag, kept as a boxed Boolean rather than as text.
 */
package apiclient;

import kotlin.collections.MapsKt;

import app.concurrent.EventMapUtils;

import api.mapping.MapConvertible;

import java.util.Map;

import kotlin.Pair;

public final class AssetDownloadResultEvent implements MapConvertible {

    public final String url;
    public final boolean isSuccessful;

    public AssetDownloadResultEvent(String str, boolean z) {
        this.url = str;
        this.isSuccessful = z;
    }

    @Override
    public final Map<String, Object> toMap() {
        return MapsKt.mapOf(new Pair("url", EventMapUtils.sanitize(this.url)), new Pair("is_successful", Boolean.valueOf(this.isSuccessful)));
    }
}
