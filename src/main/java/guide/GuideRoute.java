/*
 * Screens of the scan guide, each bound to a fixed route string under guide/. getRoute returns a
 * screen's route, and getEntries returns a cached list of all five screens.
 */
package guide;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GuideRoute {
    START("guide/start"),
    HOW_TO_SCAN("guide/how_to_scan"),
    GOOD_SCAN("guide/good_scan"),
    TECHNICAL_ISSUES("guide/technical_issues"),
    SCAN_END_GOAL("guide/scan_end_goal");
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String route;

    GuideRoute(String str) {
        this.route = str;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getRoute() {
        return this.route;
    }
}
