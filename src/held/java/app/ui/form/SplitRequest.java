package app.ui.form;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds two integer lists, moduleNames and languages, plus a kind that selects the toString form.
 * t maps an index to the number stored at that position of moduleNames. e shifts an index down by
 * the count of languages entries smaller than it. The copy constructor sets kind 2 and copies both
 * lists, the no-argument one sets kind 1 with empty lists, and the two-list one sets kind 0 and
 * keeps the given lists.
 */
public final class SplitRequest implements N1.p_2 {
   public final int kind;
   public final ArrayList moduleNames;
   public final ArrayList languages;

   // Subtracts the number of language entries that lie below the given index.
   @Override
   public int e(int index) {
      ArrayList languages = this.languages;
      boolean empty = languages.isEmpty();
      int count = 0;
      if (!empty) {
         Iterator iterator = languages.iterator();
         while (iterator.hasNext()) {
            // The comparison is strict, so an entry equal to index is not counted. For example,
            // languages [1, 4, 7] with index 5 counts 2, so e returns 3. The count < 0 branch is
            // reached only if the counter overflows.
            if (((Number) iterator.next()).intValue() < index && ++count < 0) {
               Gq.q_2.d0();
               throw null;
            }
         }
      }
      return index - count;
   }

   @Override
   public int t(int index) {
      // Elements are read as Number and unboxed to int. An index outside the list throws from
      // ArrayList.get.
      return ((Number) this.moduleNames.get(index)).intValue();
   }

   @Override
   public String toString() {
      // Only kind 2 prints both lists. Kinds 0 and 1 fall back to Object's identity string.
      switch (this.kind) {
         case 2:
            return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", this.moduleNames, this.languages);
         default:
            return super.toString();
      }
   }

   public SplitRequest(SplitRequest ref) {
      this.kind = 2;
      // New ArrayLists mean later changes to ref's lists don't reach this copy, though the
      // elements themselves are shared.
      this.moduleNames = new ArrayList<>(ref.moduleNames);
      this.languages = new ArrayList<>(ref.languages);
   }

   public SplitRequest() {
      this.kind = 1;
      this.moduleNames = new ArrayList<>();
      this.languages = new ArrayList<>();
   }

   public SplitRequest(ArrayList moduleNames, ArrayList languages) {
      this.kind = 0;
      this.moduleNames = moduleNames;
      this.languages = languages;
   }
}
