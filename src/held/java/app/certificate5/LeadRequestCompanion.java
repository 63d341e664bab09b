/*
 * An ApiRequest subclass whose constructor passes all nine arguments straight to ApiRequest
 * unchanged. Its only addition is one shared static LeadRequestFactory, exposed as Companion.
 */
package app.certificate5;

import apiclient.ApiVersion;
import http.HttpMethod;
import http.ContentTypeHeader;
import params.ParameterMap;

public final class LeadRequestCompanion extends apiclient.ApiRequest {

    public static final LeadRequestFactory Companion = new LeadRequestFactory();

    public LeadRequestCompanion(ApiVersion apiVersion, HttpMethod httpMethod, String route, String queryString, ContentTypeHeader postingContentType, Object data, ParameterMap customHeaders, String authHeaderOrNull, int some) {
        super(apiVersion, httpMethod, route, queryString, postingContentType, data, customHeaders, authHeaderOrNull, some);
    }

}
