/*
 * Carries the state of ApiService.parseDefaultError across a suspension, keeping the response, the
 * Json instance and the serializer in its L$ fields. On resume it stores the incoming value, flags
 * label and returns whatever parseDefaultError returns, including the suspension marker.
 */
package apiclient;

import http.HttpResponse;

import app.coroutines2.Continuation2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

public final class DecodeContinuation extends Continuation2 {
    public HttpResponse L$0;
    public Json.Default L$1;
    public KSerializer L$2;
    public Object result;
    public int label;
    public final ApiService service;

    public DecodeContinuation(ApiService apiService, Continuation2 continuation2) {
        super(continuation2);
        this.service = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.parseDefaultError(null, this);
    }
}
