/*
 * Holds a single int count, stored as given with no range check.
 */
package eventstore;

public final class RowCount {
    public final int count;

    public RowCount(int i) {
        this.count = i;
    }
}
