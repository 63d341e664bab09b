/*
 * Immutable pairing of an OkHttp Request with the RequestCallback stored alongside it.
 */
package app.network;

import okhttp3.Request;

public final class PendingRequest {
    public final Request request;
    public final RequestCallback callback;

    public PendingRequest(Request request, RequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
