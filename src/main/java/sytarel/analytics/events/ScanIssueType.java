/*
 * Enum of four issue categories, each carrying the lowercase string that getValue returns;
 * getEntries hands back the cached list of all four in declaration order.
 */
package sytarel.analytics.events;

import kotlin.enums.EnumEntriesKt;

public enum ScanIssueType {
   TECH_ISSUE("tech_issue"),
   PRIVACY_ISSUE("privacy_issue"),
   UX_ISSUE("ux_issue"),
   EXPECTATIONS_ISSUE("expectations_issue");

   private final String value;
   private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   private ScanIssueType(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   public static kotlin.enums.EnumEntries getEntries() {
      return ENTRIES;
   }
}
