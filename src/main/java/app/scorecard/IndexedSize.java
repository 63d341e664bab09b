/*
 * Sized item that also records its index; size is stored by SizedItem and index here, with no
 * check on either value.
 */
package app.scorecard;

public final class IndexedSize extends SizedItem {
    public final int index;

    public IndexedSize(int index, int size) {
        super(size);
        this.index = index;
    }
}
