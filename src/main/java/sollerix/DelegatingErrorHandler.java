/*
 * Implements GuidedTaskVisualData by holding a SectionHeaderProvider as its delegate and declares
 * no methods of its own.
 */
package sollerix;

import exam.flow.SectionHeaderProvider;

public final class DelegatingErrorHandler implements GuidedTaskVisualData {
    public final SectionHeaderProvider delegate;

    public DelegatingErrorHandler(SectionHeaderProvider examSessionManager) {
        this.delegate = examSessionManager;
    }
}
