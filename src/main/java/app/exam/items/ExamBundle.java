/*
 * Groups a CrashReportingProvider, an Analytics and an AnswerState in final fields. The
 * constructor takes them as question, scoring, profile, which differs from the field order.
 */
package app.exam.items;

import app.core.crypto.Analytics;
import app.core.model.CrashReportingProvider;

import app.repository.AnswerState;

public final class ExamBundle {
    public final CrashReportingProvider question;
    public final AnswerState profile;
    public final Analytics scoring;

    public ExamBundle(CrashReportingProvider question, Analytics scoring, AnswerState profile) {
        this.question = question;
        this.profile = profile;
        this.scoring = scoring;
    }
}
