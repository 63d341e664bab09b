/*
 * Immutable holder for three collaborators: a SupportedItemChecker, a DownloadEnqueuer and a
 * CrashReportingProvider. Each is assigned once in the constructor and exposed as a final field.
 */
package exam.flow;

import app.chunk.DownloadEnqueuer;
import app.core.model.CrashReportingProvider;
import app.exam.content.SupportedItemChecker;

public final class ExamDependencies {
    public final SupportedItemChecker examSource;
    public final DownloadEnqueuer nodeSource;
    public final CrashReportingProvider scoreSource;

    public ExamDependencies(SupportedItemChecker supportedItemChecker, DownloadEnqueuer downloadEnqueuer, CrashReportingProvider crashReportingProvider) {
        this.examSource = supportedItemChecker;
        this.nodeSource = downloadEnqueuer;
        this.scoreSource = crashReportingProvider;
    }
}
