/*
 * Base class for lead kinds, each holding one integer code set once at construction.
 */
package app.di;

public abstract class LeadKind {
    public final int kind;

    public LeadKind(int i) {
        this.kind = i;
    }
}
