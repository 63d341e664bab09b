/*
 * Enum of two guide kinds, each carrying the lowercase string that getValue returns; getEntries
 * returns the constants in declaration order from a list built once.
 */
package sytarel.analytics.events;

import kotlin.enums.EnumEntriesKt;

public enum GuideType {
   GUIDE("guide"),
   TECH_ISSUE_DETAILS("tech_issue_details");

   private final String value;
   private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   private GuideType(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   public static kotlin.enums.EnumEntries getEntries() {
      return ENTRIES;
   }
}
