/*
 * Immutable holder that pairs an AnswerState with a CrashReportingProvider; neither field changes
 * after construction.
 */
package app.flow.items;

import app.repository.AnswerState;
import app.core.model.CrashReportingProvider;

public final class StatePairThree {
    public final AnswerState state;

    public final CrashReportingProvider source;

    /**
     * The constructor takes source before state, which is the opposite of the order the fields are
     * declared in.
     */
    public StatePairThree(CrashReportingProvider source, AnswerState state) {
        this.state = state;
        this.source = source;
    }
}
