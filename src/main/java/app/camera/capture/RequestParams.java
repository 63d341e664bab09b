/*
 * Turns a CaptureRequest2 into a map for export, with three keys: the request token, the request
 * path cut to 100 by StringUtils.truncate, and the request's hashCode boxed as an Integer. Each
 * call builds a new HashMap. The kind values 0, 1 and any other number each run the same three
 * puts, so the map's content depends only on the request.
 */
package app.camera.capture;

import api.mapping.MapConvertible;
import app.sytarel.warning.CaptureRequest2;
import java.util.HashMap;
import java.util.Map;
import text.StringUtils;

public final class RequestParams implements MapConvertible {
    public final int kind;
    public final CaptureRequest2 requestInfo;

    @Override
    public final Map toMap() {
        switch (this.kind) {
            case 0:
                HashMap map = new HashMap();
                CaptureRequest2 captureRequest2 = this.requestInfo;
                map.put("request_token", captureRequest2.token);
                // The length limit is the first argument and the path the second.
                map.put("request_path", StringUtils.truncate(100, captureRequest2.path));
                // The value is whatever CaptureRequest2.hashCode gives for this request object,
                // stored as a boxed Integer.
                map.put("request_hash", Integer.valueOf(captureRequest2.hashCode()));
                return map;
            case 1:
                HashMap map2 = new HashMap();
                CaptureRequest2 captureRequest22 = this.requestInfo;
                map2.put("request_token", captureRequest22.token);
                map2.put("request_path", StringUtils.truncate(100, captureRequest22.path));
                map2.put("request_hash", Integer.valueOf(captureRequest22.hashCode()));
                return map2;
            default:
                HashMap map3 = new HashMap();
                CaptureRequest2 captureRequest23 = this.requestInfo;
                map3.put("request_token", captureRequest23.token);
                map3.put("request_path", StringUtils.truncate(100, captureRequest23.path));
                map3.put("request_hash", Integer.valueOf(captureRequest23.hashCode()));
                return map3;
        }
    }

    /**
     * Any int is accepted for kind; values other than 0 and 1 take the default branch.
     */
    public RequestParams(CaptureRequest2 captureRequest2, int kind) {
        this.kind = kind;
        this.requestInfo = captureRequest2;
    }
}
