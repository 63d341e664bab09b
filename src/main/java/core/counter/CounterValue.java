/*
 * Immutable holder for a single int, fixed at construction.
 */
package core.counter;

public final class CounterValue {
   public final int value;

   public CounterValue(int value) {
      this.value = value;
   }
}
