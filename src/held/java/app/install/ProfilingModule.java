package app.install;

import enumsupport.EnumEntriesFactory;

import enums.EnumEntries;

public enum ProfilingModule {
    PROFILING("profiling");

    /**
     * Built once from values() at class load, so it always lists the single PROFILING constant.
     */
    private static final EnumEntries entries = EnumEntriesFactory.entriesOf(values());
    private final String moduleName;

    ProfilingModule(String str) {
        this.moduleName = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getModuleName() {
        return this.moduleName;
    }
}
