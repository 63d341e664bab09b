/*
 * Turns an IOException into a one-entry map whose key is error and whose value is the exception's
 * message, or an empty string when the message is null. Both kind branches build the same map, and
 * Collections.singletonMap makes it immutable.
 */
package attribution;

import api.mapping.MapConvertible;
import java.util.Collections;

import java.io.IOException;
import java.util.Map;

public final class ErrorResponseMap implements MapConvertible {
    public final int kind;

    @Override
    public final Map toMap() {
        switch (this.kind) {
            case 0:
                String message = this.exception.getMessage();
                // A null message becomes an empty string so the map never holds a null value.
                if (message == null) {
                    message = "";
                }
                return Collections.singletonMap("error", message);
            default:
                String message2 = this.exception.getMessage();
                if (message2 == null) {
                    message2 = "";
                }
                return Collections.singletonMap("error", message2);
        }
    }

    /**
     * exception must be non-null, because toMap calls getMessage on it.
     */
    public ErrorResponseMap(IOException exception, int kind) {
        this.kind = kind;
        this.exception = exception;
    }

    public final IOException exception;
}
