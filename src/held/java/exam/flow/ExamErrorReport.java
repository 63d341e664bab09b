/*
 * Turns an exam failure into an attribute map. toMap reads the cause's message and, when it is
 * null, substitutes fixed text chosen by kind; the key also depends on kind. Kinds 0 to 3 share
 * the reason key and differ only in fallback text. Any other kind uses the error key and passes
 * the message through one more call first.
 */
package exam.flow;

import api.mapping.MapConvertible;

import java.util.Map;

// Event attributes for an exam failure; kind selects the key and fallback text
public final class ExamErrorReport
implements MapConvertible {
    /**
     * Values 0 to 3 select a named fallback; anything else, negatives included, reaches the
     * default branch.
     */
    public final int kind;
    public final Throwable cause;

    public ExamErrorReport(int n, Throwable throwable) {
        this.kind = n;
        this.cause = throwable;
    }

    @Override
    public final Map toMap() {
        // The cause must not be null, because every branch calls getMessage on it before any
        // check.
        String message;
        int n = this.kind;
        switch (n) {
            case 0: {
                message = this.cause.getMessage();
                if (message == null) {
                    message = "Failed to top the exam service manager";
                }
                return K.l_2.S("reason", message);
            }
            case 1: {
                message = this.cause.getMessage();
                if (message == null) {
                    message = "Local exam cleanup failed ";
                }
                return K.l_2.S("reason", message);
            }
            case 2: {
                message = this.cause.getMessage();
                if (message == null) {
                    message = "[CancellationException] Failed to submit answer";
                }
                return K.l_2.S("reason", message);
            }
            case 3: {
                message = this.cause.getMessage();
                if (message == null) {
                    message = "Failed to initialise the sytarel state";
                }
                return K.l_2.S("reason", message);
            }
            default: {
                message = this.cause.getMessage();
                if (message == null) {
                    message = "Unknown Exception";
                }
                return K.l_2.S("error", N.g.Y(message));
            }
        }
    }
}
