/*
 * Builds a table from ScanGuideTopic ordinals to the case numbers 1 to 4 that a switch can use.
 * The array is sized to the enum's current value count, so any constant not listed keeps 0. Each
 * NoSuchFieldError catch lets the table still load if a listed constant is missing, leaving its
 * slot at 0.
 */
package app.sytarel.ui;

import app.scanguide.ScanGuideTopic;

public abstract class ScanStepMap {
    // Maps scan guide topic ordinals to switch case indices.
    public static final int[] SCAN_GUIDE_TOPIC_SWITCH_MAP;

    static {
        int[] map = new int[ScanGuideTopic.values().length];
        try {
            map[ScanGuideTopic.HOW_TO_SCAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ScanGuideTopic.GOOD_SCAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ScanGuideTopic.TECHNICAL_ISSUES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ScanGuideTopic.SCAN_END_GOAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        SCAN_GUIDE_TOPIC_SWITCH_MAP = map;
    }
}
