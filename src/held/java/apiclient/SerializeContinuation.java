/*
 * Resumable state for ApiService.parseErrorResponse that keeps one object and the Json instance
 * across a suspension. On resume it stores the value, sets label's sign bit and re-enters
 * parseErrorResponse with itself, returning that result as is.
 */
package apiclient;

import app.coroutines2.Continuation2;

import kotlinx.serialization.json.Json;

public final class SerializeContinuation extends Continuation2 {
    public Object L$0;
    public Json.Default L$1;
    public Object result;
    public int label;
    public final ApiService service;

    public SerializeContinuation(ApiService apiService, Continuation2 continuation2) {
        super(continuation2);
        this.service = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.parseErrorResponse(null, this);
    }
}
