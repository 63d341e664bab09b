/*
 * Base class holding one int size, fixed at construction; no range is enforced.
 */
package app.scorecard;

public abstract class SizedItem {
    public final int size;

    public SizedItem(int size) {
        this.size = size;
    }
}
