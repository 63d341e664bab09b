/*
 * Contract for a map-convertible session exposing sitting id, media type, token and URL.
 */
package app.chunk;

import api.mapping.MapConvertible;

import app.exam.content.MediaType2;

public interface SytarelSession extends MapConvertible {
    String getSittingId();

    MediaType2 getMediaType();

    String getToken();

    String getUrl();
}
