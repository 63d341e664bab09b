/*
 * Holds int constants for the name keep and for four score celebration names, whose values run
 * consecutively from 2131951627 to 2131951630.
 */
package app.binding3;

public abstract class ScoreResourceIds {
    public static final int keep = 2131951618;
    public static final int score_celebration_large_core;
    public static final int score_celebration_large_spoken;
    public static final int score_celebration_small_core;
    public static final int score_celebration_small_spoken;

    static {
        // These four are assigned here rather than inline, so they are not compile-time constants
        // and callers read them at run time, unlike keep.
        score_celebration_large_core = 2131951627;
        score_celebration_large_spoken = 2131951628;
        score_celebration_small_core = 2131951629;
        score_celebration_small_spoken = 2131951630;
    }
}
