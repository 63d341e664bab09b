/*
 * Holds a CrashReportingProvider, an Analytics and an AnswerState in final fields set once; the
 * constructor takes them as source, mapper, sink, unlike the field order.
 */
package app.exam.flow;

import app.core.crypto.Analytics;
import app.core.model.CrashReportingProvider;
import app.repository.AnswerState;

public final class FourthDependencyHolder {
    public final AnswerState sink;
    public final CrashReportingProvider source;
    public final Analytics mapper;

    public FourthDependencyHolder(CrashReportingProvider source, Analytics mapper, AnswerState sink) {
        this.sink = sink;
        this.source = source;
        this.mapper = mapper;
    }
}
