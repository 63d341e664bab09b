/*
 * Holds the same three values as ExamBundle, with an identical constructor signature. Only the
 * declaration order of the final fields differs, starting with profile.
 */
package app.exam.items;

import app.core.crypto.Analytics;
import app.core.model.CrashReportingProvider;

import app.repository.AnswerState;

public final class ReorderedExamBundle {
    public final AnswerState profile;
    public final CrashReportingProvider question;
    public final Analytics scoring;

    public ReorderedExamBundle(CrashReportingProvider question, Analytics scoring, AnswerState profile) {
        this.profile = profile;
        this.question = question;
        this.scoring = scoring;
    }
}
