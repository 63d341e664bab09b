/*
 * Lists the dynamic module names, currently only "profiling", with an entries list built once from
 * values().
 */
package app.install;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ProfilingModule {
    PROFILING("profiling");

    /**
     * Built once at class load from values(), so getEntries returns the same instance on every
     * call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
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
