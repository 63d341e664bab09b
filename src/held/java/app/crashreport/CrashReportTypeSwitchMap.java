/*
 * Builds a static table from each ReportType ordinal to a case number from 1 to 5, so a switch can
 * branch on the table entry rather than on the ordinal itself.
 */
package app.crashreport;

// Maps ReportType ordinals to the case numbers used by switch statements.
public abstract class CrashReportTypeSwitchMap {
    public static final int[] $SwitchMap$app$crashreport$ReportType;

    static {
        // The array is sized to the current constant count, and any constant not listed keeps 0,
        // which matches no numbered case.
        int[] mapping = new int[ReportType.values().length];
        mapping[ReportType.Analysis.ordinal()] = 1;
        mapping[ReportType.AnrReport.ordinal()] = 2;
        mapping[ReportType.CrashReport.ordinal()] = 3;
        mapping[ReportType.CrashShield.ordinal()] = 4;
        mapping[ReportType.ThreadCheck.ordinal()] = 5;
        $SwitchMap$app$crashreport$ReportType = mapping;
    }
}
