/*
 * An ApiRequest subclass that hands all nine constructor arguments unchanged to ApiRequest. It
 * exposes a single shared ApiRequestCompanion instance as its static Companion and has no other
 * members.
 */
package app.certificate5;

import apiclient.ApiVersion;
import http.HttpMethod;
import http.ContentTypeHeader;
import params.ParameterMap;

public final class RemoteApiRequest extends apiclient.ApiRequest {
    public static final ApiRequestCompanion Companion = new ApiRequestCompanion();

    public RemoteApiRequest(ApiVersion apiVersion, HttpMethod httpMethod, String route, String queryString, ContentTypeHeader postingContentType, Object data, ParameterMap customHeaders, String authHeaderOrNull, int some) {
        super(apiVersion, httpMethod, route, queryString, postingContentType, data, customHeaders, authHeaderOrNull, some);

    }

}
