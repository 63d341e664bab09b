/*
 * Enum of journey outcomes, one success and four ways of ending otherwise, each mapped to a
 * snake_case string by getValue; getEntries exposes all five constants in declaration order.
 */
package sytarel.analytics.events;

import kotlin.enums.EnumEntriesKt;

public enum JourneyRef {
   SUCCESS("success"),
   USER_ABANDONED("user_abandoned"),
   INITIALIZATION_FAILURE("initialization_failure"),
   STORAGE_SAVING_FAILURE("storage_saving_failure"),
   RECORDING_FAILURE("recording_failure");

   private final String value;
   private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   private JourneyRef(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   public static kotlin.enums.EnumEntries getEntries() {
      return ENTRIES;
   }
}
