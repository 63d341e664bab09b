/*
 * Carries question, scoring and profile in final fields declared in constructor order. It has the
 * same constructor signature as ExamBundle and ReorderedExamBundle.
 */
package app.exam.items;

import app.core.crypto.Analytics;
import app.core.model.CrashReportingProvider;

import app.repository.AnswerState;

public final class StateBundle {
    public final CrashReportingProvider question;
    public final Analytics scoring;
    public final AnswerState profile;

    public StateBundle(CrashReportingProvider question, Analytics scoring, AnswerState profile) {
        this.question = question;
        this.scoring = scoring;
        this.profile = profile;
    }
}
