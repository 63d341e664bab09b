/*
 * Enum of scan issues: pace problems, wrong directions and fatal failures of the camera,
 * recording, sensors or tech. Each constant holds a snake_case string for getValue, and ENTRIES
 * caches the constants once, in declaration order, for getEntries.
 */
package sytarel.analytics.events;

import kotlin.enums.EnumEntriesKt;

public enum ScanIssue {
   TOO_SLOW("too_slow"),
   TOO_FAST("too_fast"),
   WRONG_DIRECTION_UP("wrong_direction_up"),
   WRONG_DIRECTION_DOWN("wrong_direction_down"),
   WRONG_DIRECTION_LEFT("wrong_direction_left"),
   FATAL_CAMERA_ISSUE("fatal_camera_issue"),
   FATAL_RECORDING_ISSUE("fatal_recording_issue"),
   FATAL_SENSORS_ISSUE("fatal_sensors_issue"),
   FATAL_TECH_ISSUE("fatal_tech_issue");

   private final String value;
   private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   private ScanIssue(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   public static kotlin.enums.EnumEntries getEntries() {
      return ENTRIES;
   }
}
