/*
 * Holds a CrashReportingProvider and an AnswerState together in two final fields, both set once by
 * the constructor.
 */
package exam.flow;

import app.repository.AnswerState;
import app.core.model.CrashReportingProvider;

public final class SectionWithSession {
    public final CrashReportingProvider section;
    public final AnswerState session;

    public SectionWithSession(CrashReportingProvider sectionReportingProvider, AnswerState answerState) {
        this.section = sectionReportingProvider;
        this.session = answerState;
    }
}
