package sollerix;

import exam.flow.ExamSessionManager;

/**
 * Holds a session manager and implements no methods of its own.
 */
public final class DelegatingErrorHandler implements ErrorHandler {
    public final ExamSessionManager delegate;

    public DelegatingErrorHandler(ExamSessionManager examSessionManager) {
        this.delegate = examSessionManager;
    }
}
